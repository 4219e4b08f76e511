/*
 * Wraps the table widget from the TableView library in the pull-to-refresh base as a vertical
 * scroller. A pull can start only from the top of the table and never from the bottom.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.evrencoskun.tableview.TableView;
import com.obmemex.finance.R;

public class PullToRefreshTableView extends PullToRefreshBase<TableView> {

	public PullToRefreshTableView(Context context) {
		super(context);
	}

	public PullToRefreshTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshTableView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshTableView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected TableView createRefreshableView(Context context, AttributeSet attrs) {
		TableView view = new TableView(context, attrs);
		// The widget gets a fixed id, which the Android view system needs before it will save and
		// restore the widget's state.
		view.setId(R.id.tableview);
		return view;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// A pull from the start is allowed only when the scroll handler reports row position 0,
		// meaning the first row is at the top.
		return mRefreshableView.getScrollHandler().getRowPosition() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// This always returns false, so no pull can begin at the end of the table.
		return false;
	}

}
