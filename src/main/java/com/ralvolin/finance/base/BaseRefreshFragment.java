/*
 * Adds pull-to-refresh to the page fragment. After activity creation it finds the view with id
 * pull_refresh_view and registers itself as listener. A pull while no load is running resets
 * scroll tracking, then calls refreshPage and refreshBanner. When a subclass calls dataLoaded, the
 * indicator is completed and its last-updated label set to the current time. onDestroy removes
 * listeners from the refreshable view before the base cleanup runs.
 */
package com.ralvolin.finance.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mobeta.android.dslv.DragSortListView;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.DFPController;
import com.ralvolin.finance.view.StickyScrollView;
import com.obmemex.finance.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class BaseRefreshFragment<T extends View> extends BasePageFragment implements PullToRefreshBase.OnRefreshListener<T> {

    private static final String TAG = "BaseRefreshFragment";
    /**
     * Format string read once in the constructor and filled with the current time in
     * finishRefresh.
     */
    private String mUpdateAtString;
    protected PullToRefreshBase mRefreshView;

    public BaseRefreshFragment() {
        mUpdateAtString = Tools.getInstance().getString(R.string.pull_to_refresh_update_at);
    }

    @Override
    public void onDestroy() {
        clearRefreshViewListener();
        mUpdateAtString = null;
        mRefreshView = null;
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no view there is no refresh view, so finishRefresh later returns early.
        if (getView() == null) {
            return;
        }
        // The subclass layout must hold a view with id pull_refresh_view; the result is used
        // without a null check.
        mRefreshView = (PullToRefreshBase) getView().findViewById(R.id.pull_refresh_view);
        mRefreshView.setOnRefreshListener(BaseRefreshFragment.this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<T> refreshView) {
        // A pull during a load is ignored; its indicator stays until that load's dataLoaded calls
        // finishRefresh.
        if (!isLoading()) {
            // Clears the stored bottom so the reloaded list can trigger onBottom again.
            resetOnScroll();
            refreshPage();
            refreshBanner();
            // Any exception here is logged and swallowed, so the refresh above still stands.
            try {
                BaseActivity act = (BaseActivity) getLifecycleActivity();
                DFPController.TODO();
            } catch (Exception e) {
                Log.e(TAG, "Splash Banner onRefresh: " + e.getMessage());
            }
        }
    }

    protected abstract void refreshPage();

    @Override
    public void dataLoaded() {
        // The base call clears the loading flag and progress bar before the pull indicator is
        // completed.
        super.dataLoaded();
        finishRefresh();
    }

    private void clearRefreshViewListener() {
        if (mRefreshView != null) {
            mRefreshView.clearOnRefreshListener();
            View refreshableView = mRefreshView.getRefreshableView();
            // DragSortListView is a ListView, so it is excluded here to reach its own branch
            // below, which also clears the drag, drop and remove listeners.
            if (refreshableView instanceof ListView && !(refreshableView instanceof DragSortListView)) {
                ListView m = (ListView) refreshableView;
                m.setOnItemClickListener(null);
                m.setOnScrollListener(null);
            } else if (refreshableView instanceof StickyScrollView) {
                StickyScrollView m = (StickyScrollView) refreshableView;
                m.setScrollViewListener(null);
            } else if (refreshableView instanceof GridView) {
                GridView m = (GridView) refreshableView;
                m.setOnItemClickListener(null);
                m.setOnScrollListener(null);
            } else if (refreshableView instanceof DragSortListView) {
                DragSortListView m = (DragSortListView) refreshableView;
                m.setOnScrollListener(null);
                m.setOnItemClickListener(null);
                m.setOnItemSelectedListener(null);
                m.setDragListener(null);
                m.setDropListener(null);
                m.setDragSortListener(null);
                m.setRemoveListener(null);
            } else if (refreshableView instanceof StickyListHeadersListView) {
                StickyListHeadersListView m = (StickyListHeadersListView) refreshableView;
                m.setOnScrollListener(null);
                m.setOnItemClickListener(null);
                m.setOnHeaderClickListener(null);
            }
            mRefreshView = null;
        }
    }

    protected void finishRefresh() {
        if (mRefreshView == null) {
            return;
        }
        try {
            // Formats the label with DateHelper's current time; any failure is logged and
            // onRefreshComplete may then be skipped.
            mRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(String.format(mUpdateAtString, DateHelper.getInstance().getCurrentTime(true, 0L)));
            mRefreshView.onRefreshComplete();
        } catch (Exception e) {
            Log.e(TAG, "finishRefresh: " + e.getMessage());
        }
    }

    /**
     * Null before onActivityCreated, when the fragment has no view, and after onDestroy.
     */
    public PullToRefreshBase getRefreshView() {
        return mRefreshView;
    }

}
