/*
 * Base fragment that tracks whether its page is visible or paused and forwards scroll direction to
 * the main activity's SlideUp/SlideDown. It detects when a list reaches its last item and calls
 * onBottom, and manages a single loading footer. It tags each HTTP request so all of them are
 * cancelled on destroy, and hands progress bar, action bar, banner and error display to the
 * hosting BaseActivity. A load runs from startLoadData to dataLoaded, which set and clear
 * mIsLoading. While that flag is set, onScroll does not call onBottom.
 */
package com.ralvolin.finance.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.inteface.OnBackPressedListener;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.view.DFPController;
import com.ralvolin.finance.view.StickyScrollView;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import timber.log.Timber;

/**
 * Subclasses override onBottom and onPageVisible to load more data or react when shown; the no-op
 * defaults let them ignore either.
 */
public abstract class BaseFragment extends Fragment implements StickyScrollView.ScrollViewListener, AbsListView.OnScrollListener, OnBackPressedListener {

    private static final String TAG = "BaseFragment";
    /**
     * Gates the progress-bar calls so a page that is not showing leaves the shared activity
     * indicator alone; false until onActivityCreated or onResume sets it.
     */
    private boolean mIsPageVisible = false;
    private boolean mIsPageCreated = false;
    private boolean mIsPause = false;
    private DFPController mAdControl;
    /**
     * At most one footer per fragment; non-null means a footer is attached to the list, and
     * onScroll reads that to decide whether onBottom may still fire.
     */
    private View mFooterLoadingForListView;

    private boolean mIsLoading;
    private View mBannerParent;
    /**
     * Last bottom index that reached the end of the list, so the same end position does not call
     * onBottom twice.
     */
    private int mLastBottom;
    private int mLastTopPosition = 0;
    private int mLastFirstVisibleItem = 0;
    private int mLastBannerHeight = 0;
    /**
     * Becomes true once a footer has been shown; from then on onBottom fires only while that
     * footer is still attached.
     */
    private boolean mAutoCheckOnBottom = false;
    /**
     * Tags of requests made through createHttpConnection, kept so onDestroy can cancel them.
     */
    private List<String> mHttpConnectionTag = new ArrayList<String>();
    /**
     * Handler() binds to the looper of the thread that builds the fragment; onDestroy clears it
     * and sets it to null.
     */
    private Handler mRefreshBottomBannerTimer = new Handler();
    private BannerRunnable mBannerRunnable = new BannerRunnable();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registers this fragment with the host activity's back-press handling; onDestroy
        // unregisters it.
        if (activity instanceof Activity && getBaseActivity() != null) {
            getBaseActivity().setOnBackPressedListener(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment whose arguments set isInViewPager to true starts hidden and waits for
        // setPageIsVisible or onResume; one with no arguments, or with the flag false, is visible
        // at once.
        if (getArguments() != null) {
            if (!getArguments().getBoolean("isInViewPager", false)) {
                mIsPageVisible = true;
            }
        } else {
            mIsPageVisible = true;
        }
        mIsPageCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always marks the page visible, whatever the view pager flag said.
        mIsPageVisible = true;
        mIsPause = false;
        onPageVisible();
    }

    @Override
    public void onPause() {
        // The hook runs before the flag is cleared, so overrides that call hideProgressBar still
        // reach the activity.
        onPageInvisible();
        mIsPageVisible = false;
        mIsPause = true;
        mRefreshBottomBannerTimer.removeCallbacks(mBannerRunnable);
        super.onPause();
    }

    @Override
    public void onStop() {
        stopBannerTimer();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Drops all pending callbacks before nulling the handler; stopBannerTimer checks for null,
        // so later calls do nothing.
        if (mRefreshBottomBannerTimer != null) {
            mRefreshBottomBannerTimer.removeCallbacksAndMessages(null);
            mRefreshBottomBannerTimer = null;
        }
        if (getBaseActivity() != null) {
            getBaseActivity().removeOnBackPressedListener(this);
        }
        // Cancels every request still pending under a tag from createHttpConnection. After this
        // the list is null, so later requests are still sent but no tag is kept.
        if (mHttpConnectionTag != null && mHttpConnectionTag.size() > 0) {
            for (String s : mHttpConnectionTag) {
                HttpHelper.getInstance().cancelPendingRequests(s);
            }
            mHttpConnectionTag.clear();
        }
        mHttpConnectionTag = null;
        mBannerParent = null;
        if (mAdControl != null) {
            mAdControl.destroyAd(false);
            mAdControl = null;
        }
        mFooterLoadingForListView = null;
        // Asks the activity to remove its banner while this fragment can still reach it.
        removeBanner();
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(StickyScrollView view, int x, int y, int oldx, int oldy) {
        if (getMainActivity() != null) {
            // Ignores changes of 10 px or less and anything within 50 px of the top. Example: oldy
            // 120 and y 100 give -20, so the view is moving back toward the top and SlideUp runs.
            if (y - oldy < -10 && y >= 50) {
                getMainActivity().SlideUp();
            } else if (y - oldy > 10 && y >= 50) {
                getMainActivity().SlideDown();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getMainActivity() != null) {
            // Stays 0 when the list has no children, so the next comparison uses 0 as the top.
            int currentTopPosition = 0;
            View firstChild = view.getChildAt(0);
            if (firstChild != null) {
                currentTopPosition = firstChild.getTop();
            }
            // With the same first item, the pixel top of the first child decides. Example: top
            // going from -30 to -10 means content moved down, so SlideUp runs; equal tops call
            // neither.
            if (firstVisibleItem == mLastFirstVisibleItem) {
                if (currentTopPosition > mLastTopPosition) { //Slide Up
                    getMainActivity().SlideUp();
                } else if (currentTopPosition < mLastTopPosition) { //Slide Down
                    getMainActivity().SlideDown();
                }
            } else if (firstVisibleItem < mLastFirstVisibleItem) { // Slide up
                getMainActivity().SlideUp();
            } else { //Slide Down
                getMainActivity().SlideDown();
            }
            mLastTopPosition = currentTopPosition;
            mLastFirstVisibleItem = firstVisibleItem;
        }
        // Example: first 12, visible 8, total 20 gives bottom 20, which equals the total.
        // mLastBottom becomes 20, so this fires again only after the list grows or resetOnScroll
        // runs. The index is stored even while loading, so an end reached during a load does not
        // fire later at the same count.
        int bottom = firstVisibleItem + visibleItemCount;
        if (bottom == totalItemCount && mLastBottom != bottom) {
            mLastBottom = bottom;
            if (!isLoading() && (!mAutoCheckOnBottom || mFooterLoadingForListView != null)) {
                onBottom();
            }
        }
    }

    /**
     * Called when the list end is reached and no load is running; the default does nothing.
     */
    public void onBottom() {
    }

    public void handleMessage(Message msg) {
    }

    public void createHttpConnection(String url, HttpHelper.HttpHelperListener httpHelperListener, final boolean enableShow, final String data) {
        // A random UUID makes each tag unique, so each request can be cancelled on its own.
        String tag = "API_TAG_" + UUID.randomUUID().toString();
        if(mHttpConnectionTag != null){
            mHttpConnectionTag.add(tag);
        }
        HttpHelper.getInstance().getStringRequest(url, httpHelperListener, enableShow, data, tag);
    }

    /**
     * Lets a view pager mark which page is showing, since onResume alone does not tell pager pages
     * apart.
     */
    public void setPageIsVisible(boolean isShow) {
        mIsPageVisible = isShow;
    }

    public boolean isPageVisible() {
        return mIsPageVisible;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public void onPageVisible() {
    }

    /**
     * Pair with dataLoaded. While mIsLoading is true, onScroll skips onBottom.
     */
    public void startLoadData(boolean showProgressBar) {
        mIsLoading = true;
        if (showProgressBar) {
            showProgressBar();
        }
    }

    /**
     * An empty or null page of results removes the footer. Because mAutoCheckOnBottom stays true,
     * onBottom then stops firing, which marks the end of the data.
     */
    public void checkDataIsEnd(ArrayList list, View listView) {
        if (list == null || list.size() < 1) {
            hideFooterLoadingFromListView(listView);
        }
    }

    public void onPageInvisible() {
        stopBannerTimer();
    }

    public void dataLoaded() {
        mIsLoading = false;
        hideProgressBar();
    }

    /**
     * Inflates the footer once, with the application context, for ListView or
     * StickyListHeadersListView only; for any other view type the footer stays null and nothing
     * else changes. Example: adapterCount 1 keeps the footer attached but GONE; 2 or more shows
     * it.
     */
    public void showFooterLoadingFromListView(int adapterCount, View listView) {
        if (listView == null) {
            return;
        }
        if (mFooterLoadingForListView == null) {
            if (listView instanceof ListView) {
                ListView view = (ListView) listView;
                mFooterLoadingForListView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.list_footer_loading, view, false);
                view.addFooterView(mFooterLoadingForListView);
            } else if (listView instanceof StickyListHeadersListView) {
                StickyListHeadersListView view = (StickyListHeadersListView) listView;
                mFooterLoadingForListView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.list_footer_loading, view, false);
                view.addFooterView(mFooterLoadingForListView);
            }
        }

        if (mFooterLoadingForListView != null) {
            // Never set back to false in this class, so bottom checks stay tied to the footer from
            // here on.
            mAutoCheckOnBottom = true;
            if (adapterCount <= 1) {
                mFooterLoadingForListView.setVisibility(View.GONE);
            } else {
                mFooterLoadingForListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Whenever a footer exists its reference is cleared, so a later showFooterLoadingFromListView
     * inflates a new one.
     */
    public void hideFooterLoadingFromListView(View listView) {
        if (listView == null) {
            return;
        }
        if (mFooterLoadingForListView != null) {
            if (listView instanceof ListView) {
                ListView view = (ListView) listView;
                view.removeFooterView(mFooterLoadingForListView);
            } else if (listView instanceof StickyListHeadersListView) {
                StickyListHeadersListView view = (StickyListHeadersListView) listView;
                view.removeFooterView(mFooterLoadingForListView);
            }
            mFooterLoadingForListView = null;
        }
    }

    public boolean isPause() {
        return mIsPause;
    }

    /**
     * Resets direction tracking and the stored bottom, so after a reload the end of the list fires
     * onBottom again.
     */
    public void resetOnScroll() {
        mLastFirstVisibleItem = 0;
        mLastTopPosition = 0;
        mLastBottom = 0;
    }

    /**
     * Acts only while the page is visible, so pages not showing do not toggle the activity's
     * shared indicator.
     */
    public void showProgressBar() {
        if (getBaseActivity() != null && isPageVisible()) {
            getBaseActivity().showProgressBar();
        }
    }

    public void hideProgressBar() {
        if (getBaseActivity() != null && isPageVisible()) {
            getBaseActivity().hideProgressBar();
        }
    }

    public void hideActionBar() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity == null) {
            return;
        }
        baseActivity.hideActionBar();
    }

    public void showActionBar() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity == null) {
            return;
        }
        baseActivity.showActionBar();
    }

    public void setBanner(DFPController control) {
        this.mAdControl = control;
    }

    /**
     * Removes every queued callback and message, BannerRunnable included.
     */
    public void stopBannerTimer() {
        if (mRefreshBottomBannerTimer != null) {
            mRefreshBottomBannerTimer.removeCallbacksAndMessages(null);
        }
    }

    public void loadBanner(AdConfig param, View p) {
        if (getLifecycleActivity() instanceof BaseActivity) {
            ((BaseActivity) getLifecycleActivity()).loadBanner(param, p);
        }
    }

    public void removeBanner() {
        if (getLifecycleActivity() instanceof BaseActivity) {
            ((BaseActivity) getLifecycleActivity()).removeBanner();
        }
    }

    /**
     * setAdView first looks the controller up if none was set. Without a controller this does
     * nothing; otherwise the ad is destroyed and any bottom padding on the banner parent is
     * cleared.
     */
    public void hideBanner() {
        setAdView();
        if (mAdControl == null) {
            return;
        }
        mAdControl.destroyAd();
        if (mBannerParent != null) {
            Timber.d("-425 , hideBanner : %s", 123);
            mBannerParent.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Restores bottom padding equal to mLastBannerHeight so content clears the banner; needs both
     * a controller and a banner parent.
     */
    public void showBanner() {
        setAdView();
        if (mAdControl == null) {
            return;
        }
        if (mBannerParent != null) {
            Timber.d("-438 , showBanner : %s", mLastBannerHeight);
            mBannerParent.setPadding(0, 0, 0, mLastBannerHeight);
        }
    }

    public void setActionBarTitle(String title) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.setActionBarTitle(title);
        }
    }

    /**
     * The activity this fragment is attached to; null when detached (as getActivity()).
     */
    protected FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Null when detached; callers null-check before using it.
     */
    private BaseActivity getBaseActivity() {
        if (getLifecycleActivity() != null) {
            return (BaseActivity) getLifecycleActivity();
        }
        return null;
    }

    /**
     * Null unless the host is a MainActivity2014, so scroll-driven sliding happens only inside
     * that activity.
     */
    private MainActivity2014 getMainActivity() {
        if (getLifecycleActivity() != null && getLifecycleActivity() instanceof MainActivity2014) {
            return (MainActivity2014) getLifecycleActivity();
        }
        return null;
    }


    /**
     * Loads a banner with the config and parent set through its setters when the handler runs it;
     * both are null until set.
     */
    private class BannerRunnable implements Runnable {
        private AdConfig sid;
        private View parent;

        public void setSid(AdConfig sid) {
            this.sid = sid;
        }

        public void setParent(View parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            loadBanner(sid, parent);
        }
    }

    /**
     * Looks the controller up in the activity layout by bottom_dfp_banner only when setBanner has
     * not already supplied one.
     */
    private void setAdView() {
        if (mAdControl == null) {
            Activity activity = (Activity) getLifecycleActivity();
            if (activity != null) {
                mAdControl = (DFPController) activity.findViewById(R.id.bottom_dfp_banner);
            }
        }
    }

    @Override
    public boolean doBack() {
        return true;
    }

    /**
     * Hides the progress bar, ends a pull-to-refresh if one is given, and asks the activity to
     * show its error; refreshBase may be null.
     */
    public void httpOnFailure(PullToRefreshBase<?> refreshBase) {
        hideProgressBar();
        if (refreshBase != null) {
            refreshBase.onRefreshComplete();
        }
        if (getBaseActivity() != null) {
            getBaseActivity().showErrorMessage();
        }
        Log.e(TAG, "httpOnFailure: " + refreshBase);
    }

    public void showErrorMessage() {
        if (getBaseActivity() != null) {
            getBaseActivity().showErrorMessage();
        }
    }
    /**
     * Reads the current resource configuration, so the fragment must be attached when this is
     * called.
     */
    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
