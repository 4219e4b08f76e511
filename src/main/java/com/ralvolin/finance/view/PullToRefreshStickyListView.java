package com.ralvolin.finance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Vertical pull-to-refresh wrapper around a StickyListHeadersListView. Adapter and first-child
 * checks use the wrapped ListView inside it.
 */
public class PullToRefreshStickyListView extends PullToRefreshBase<StickyListHeadersListView> {

	@SuppressWarnings("unused")
	private final boolean DEBUG = false;
	@SuppressWarnings("unused")
	private final String LOG_TAG = getClass().getSimpleName();

	public PullToRefreshStickyListView(Context context) {
		super(context);
	}

	public PullToRefreshStickyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshStickyListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshStickyListView(Context context, Mode mode,
			AnimationStyle animStyle) {
		super(context, mode, animStyle);
	}

	/**
	 * Returns the inner list the sticky view wraps, not the sticky view itself.
	 */
	public ListView getListView() {
		return getRefreshableView().getWrappedList();
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected StickyListHeadersListView createRefreshableView(Context context,
			AttributeSet attrs) {
		StickyListHeadersListView stickyListView = new StickyListHeadersListView(
				context, attrs);
		stickyListView.setId(android.R.id.list);
		return stickyListView;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// Pulling from the end is allowed when there is no adapter or it is empty. With 20 items,
		// the last visible position must be 18 or 19.
		boolean isReadyForPullEnd = false;

		Adapter adapter = getListView().getAdapter();

		if (null != adapter && !adapter.isEmpty()) {

			// Check if the last visible item is one of the last two items
			int lastItemPosition = getRefreshableView().getCount() - 1;
			int lastVisiblePostion = getRefreshableView()
					.getLastVisiblePosition();
			if (lastVisiblePostion >= (lastItemPosition - 1)) {

				// Need to check the bottom of the last visible view. If it is
				// at the bottom of the list view or above, then we are viewing
				// the end of the list
				int childIndex = lastVisiblePostion
						- getRefreshableView().getFirstVisiblePosition();
				final View lastVisibleChild = getListView().getChildAt(
						childIndex);
				if (lastVisibleChild != null) {
					isReadyForPullEnd = (lastVisibleChild.getBottom() <= getRefreshableView()
							.getBottom());
				}
			}

		} else {
			isReadyForPullEnd = true;
		}
		return isReadyForPullEnd;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Allowed when there is no adapter or it is empty. Otherwise the first visible position
		// must be at most 1 and its top must not be above the list's top.
		boolean isFullItemVisible = false;

		Adapter adapter = getListView().getAdapter();

		if (null != adapter && !adapter.isEmpty()) {
			// First we check to see if the first visible item is the first or
			// second item, tolerating 1 item
			if (getRefreshableView().getFirstVisiblePosition() <= 1) {
				final View firstVisibleChild = getListView().getChildAt(0);
				if (firstVisibleChild != null) {
					isFullItemVisible = (firstVisibleChild.getTop() >= getRefreshableView()
							.getTop());
				}
			}
		} else {
			isFullItemVisible = true;
		}
		return isFullItemVisible;
	}
}
