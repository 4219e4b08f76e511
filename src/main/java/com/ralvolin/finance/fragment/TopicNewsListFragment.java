/*
 * Shows a paged list of news for one topic, with the topic's banner image as the list header and
 * ad cells placed by the adapter. getInstance stores the topic as a parcelable argument, and
 * onActivityCreated reads it back into mTopicInfo. setUpActionBar, getTags, setPageGA and loadData
 * all read mTopicInfo. loadData builds its request from mCurrentPage, and its callbacks append
 * parsed items to the adapter. onBottom moves to the next page, refreshPage resets to page one
 * after clearing the adapter, and onStart reports the page view and reloads the adapter's banners
 * and the bottom banner.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.NewsListXmlAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.data.TopicInfo;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class TopicNewsListFragment extends BaseRefreshFragment<ListView> {
    private static final String TAG = "TopicNewsListFragment";
    private TopicInfo mTopicInfo;
    private NewsListXmlAdapter mAdapter;


    /**
     * One-based page number. getSkip turns it into an offset of (page - 1) * 20, so page 3 skips
     * 40 items.
     */
    private int mCurrentPage = 1;

    private ListView mListView;

    public static TopicNewsListFragment getInstance(TopicInfo topicInfo) {
        TopicNewsListFragment fragment = new TopicNewsListFragment();
        Bundle extras = new Bundle();
        // onActivityCreated reads the topic back with this same key, so the two strings must stay
        // identical.
        extras.putParcelable("com.ralvolin.finance.extra.TOPICINFO", topicInfo);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_newslist, container, false);
    }

    @Override
    protected void refreshPage() {
        // The footer is hidden and the adapter emptied before the reload, so the new first page
        // replaces the old items instead of being appended after them.
        hideFooterLoadingFromListView(mListView);
        mCurrentPage = 1;
        if (mAdapter != null) {
            mAdapter.clearData(false);
        }
        startLoadData(false);
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments there is no topic, so the list is neither set up nor loaded.
        if (args == null) {
            return;
        }
        mTopicInfo = args.getParcelable("com.ralvolin.finance.extra.TOPICINFO");
        mListView = ((PullToRefreshListView) getRefreshView()).getRefreshableView();
        // The header is inflated against mListView without being attached, which gives it layout
        // params. The height change below writes into those params.
        View headerView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.header_topic, mListView, false);
        CustomImageView newsBanner = (CustomImageView) headerView.findViewById(R.id.news_banner);
        mAdapter = new NewsListXmlAdapter(false);
        // Ad cells are registered at list positions 2, 8, 16 and 22. The click handler converts
        // positions through getItemIndex rather than using them as data indexes.
        mAdapter.addBanner(2, AdConfig.TopicListCellSmall);
        mAdapter.addBanner(8, AdConfig.TopicListCellLarge);
        mAdapter.addBanner(16, AdConfig.TopicList3rdCell);
        mAdapter.addBanner(22, AdConfig.TopicList4thCell);

        // One height value, from ScreenHelper.getWidth with a factor of 0.34375, is applied to
        // both the header and the banner image, so the image fills the header.
        int height = ScreenHelper.getWidth(getLifecycleActivity(), 0.34375f);
        headerView.getLayoutParams().height = height;
        newsBanner.getLayoutParams().height = height;
        newsBanner.setVisibility(View.VISIBLE);
        HttpHelper.getInstance().loadImage(newsBanner, mTopicInfo.getBanner());
        // The added header shifts every list position by one, which the click handler removes with
        // getHeaderViewsCount.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the whole adapter data list plus the tapped item's index. The header
                // count is subtracted first, so a tap on the first row after the header reaches
                // getItemIndex as position 0.
                NewsDetailActivity.startOldFormat(
                        getLifecycleActivity(),
                        mAdapter.getData(),
                        mAdapter.getItemIndex(position - mListView.getHeaderViewsCount()),
                        true,
                        R.string.tabmenu_topic);
            }
        });

        setUpActionBar();
        // The first load passes true to startLoadData, while refreshPage and onBottom pass false.
        startLoadData(true);
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        setPageGA();
        refreshBanner();
    }

    @Override
    public void onDestroy() {
        // Banners are cleared and the list's listeners dropped, so the list no longer calls back
        // into this fragment once it is destroyed.
        if (mAdapter != null) {
            mAdapter.clearBanner(true);
            mAdapter = null;
        }
        if (mListView != null) {
            mListView.setOnScrollListener(null);
            mListView.setOnItemClickListener(null);
            mListView = null;
        }

        super.onDestroy();
    }

    public void setUpActionBar() {
        String topicName = mTopicInfo.getTopicName();
        setActionBarTitle(topicName);
    }

    public String getTags() {
        return mTopicInfo.getTags();
    }

    public void loadData() {
        // The footer loading indicator is shown for the page being requested before the request is
        // sent.
        showFooterLoadingFromListView(mCurrentPage, mListView);

        final RequestParams params = new RequestParams();
        params.put("type", "study");
        params.put("skip", getSkip());
        params.put("number", getPageSize());
        // Topic tags go into the query string, so they are URL-encoded.
        params.put("pname", StringHelper.getInstance().urlEncode(getTags()));

        String url = Config.getFinanceAPIPath(Config.API_GetNewsList, params);
        createHttpConnection(url, new HttpHelper.HttpHelperListener() {
                    @Override
                    public void onError(String message) {
                        Log.e(TAG, "loadData - onError: " + message);
                        // Only a failed first page shows the error message. A failed later page
                        // steps the page back so it is asked for again, and ends the footer loading.
                        if (mCurrentPage == 1) {
                            showErrorMessage();
                        } else {
                            mCurrentPage = mCurrentPage - 1;
                        }
                        dataLoaded();
                    }

                    @Override
                    public void onSuccess(String responseStr, int statusCode, String responseString) {
                        // Each parsed batch is appended. checkDataIsEnd then judges from this
                        // batch whether more pages remain, and dataLoaded ends the loading state.
                        ArrayList<NewsDetailItem> convertList = NewsDetailItem.fromXML(responseStr);
                        mAdapter.addData(convertList);
                        checkDataIsEnd(convertList, mListView);
                        dataLoaded();
                    }
                },
                false,
                null);
    }

    /**
     * Offset for a fixed page size of 20: page 1 gives 0, page 2 gives 20.
     */
    public String getSkip() {
        return String.valueOf((mCurrentPage - 1) * 20);
    }

    /**
     * Must match the 20 used in getSkip, or consecutive pages would overlap or leave gaps.
     */
    public String getPageSize() {
        return String.valueOf(20);
    }

    @Override
    public void onBottom() {
        // Advances to the next page. If that request fails, onError steps the counter back.
        mCurrentPage = mCurrentPage + 1;
        startLoadData(false);
        loadData();
    }

    @Override
    protected void setPageGA() {
        String topicName = mTopicInfo.getTopicName();
        TrackerHelper.sendView("Finance - Articles", topicName, 8);
    }

    @Override
    protected void refreshBanner() {
        // mAdapter is null after onDestroy or when no arguments were given. The bottom banner is
        // loaded in either case.
        if (mAdapter != null) {
            mAdapter.refreshBanner();
        }

        loadBanner(AdConfig.TopicListBottom, mListView);
    }
}
