/*
 * Lets the pull-to-refresh library drive a StickyScrollView built from the same XML attributes,
 * pulled vertically. The two edge tests below tell the library when a pull may start from the top
 * or from the bottom.
 */
package com.ralvolin.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Vertical pull-to-refresh wrapper around a StickyScrollView.
 */
public class PullToRefreshStickyScrollView extends PullToRefreshBase<StickyScrollView> {

	public PullToRefreshStickyScrollView(Context context) {
		super(context);
	}

	public PullToRefreshStickyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshStickyScrollView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshStickyScrollView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected StickyScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new StickyScrollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Only at the very top.
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// At the bottom when the content's bottom edge is inside the view.
		StickyScrollView scrollView = getRefreshableView();
		// The scroll content is the ScrollView's single child.
		View child = scrollView.getChildAt(0);
		if (child != null) {
			// Example: content 1500 tall in a 600 view counts as at the bottom once scrollY
			// reaches 900. Content shorter than the view gives a negative bound, so both pulls are
			// possible at once.
			return scrollView.getScrollY() >= (child.getHeight() - scrollView.getHeight());
		}
		// With no content a pull from the bottom never starts.
		return false;
	}
}
