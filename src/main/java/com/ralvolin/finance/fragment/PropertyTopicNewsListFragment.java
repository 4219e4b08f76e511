/*
 * Shows a paged news list for one property topic, received as a parcelable argument, with a header
 * holding the topic's large image. onActivityCreated reads the topic, sizes and loads the header
 * banner, wires the click and scroll listeners, sets the title, and loads page 1. mCurrentPage is
 * the shared page cursor. onBottom advances it, refreshPage resets it to 1 and clears the adapter,
 * and a failed load of a later page steps it back. Each loadData call asks for 20 items of the
 * current page, appends them to the adapter, and lets checkDataIsEnd judge whether more pages
 * exist.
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
import com.ralvolin.finance.adapter.PropertyNewsListAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.data.PropertyTopics;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomImageView;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class PropertyTopicNewsListFragment extends BaseRefreshFragment<ListView> {
    private static final String TAG = "PropertyTopicNewsListFragment";

    private PropertyNewsListAdapter mPropertyNewsListAdapter;
    private ListView mListView;
    private PropertyTopics mTopicInfo;
    /**
     * The page number is 1-based and is sent as the "page" query value. It is changed only by
     * refreshPage, onBottom and the error path in loadData.
     */
    private int mCurrentPage = 1;

    /**
     * Stores the topic under the key that onActivityCreated reads back. A fragment built any other
     * way has no arguments and skips its setup.
     */
    public static PropertyTopicNewsListFragment getInstance(PropertyTopics topicInfo) {
        PropertyTopicNewsListFragment f = new PropertyTopicNewsListFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.ralvolin.finance.extra.TOPICINFO", topicInfo);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property_topic_newslist, container, false);
    }

    @Override
    protected void refreshPage() {
        hideFooterLoadingFromListView(mListView);
        // The page is reset before loadData, which reads mCurrentPage. The adapter is cleared so
        // page 1 is not appended after the old rows.
        mCurrentPage = 1;
        if (mPropertyNewsListAdapter != null) {
            mPropertyNewsListAdapter.clearData(false);
        }
        startLoadData(false);
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // mTopicInfo is used from here on by the header image, the title, the request tags and the
        // page-view event.
        mTopicInfo = (PropertyTopics) args.getParcelable("com.ralvolin.finance.extra.TOPICINFO");

        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) getRefreshView();
        mListView = pullToRefreshListView.getRefreshableView();
        // add header
        LayoutInflater inflater = LayoutInflater.from(getLifecycleActivity());
        View headerView = (View)inflater.inflate(R.layout.header_topic, mListView, false);
        CustomImageView bannerView = (CustomImageView)headerView.findViewById(R.id.news_banner);

        mPropertyNewsListAdapter = new PropertyNewsListAdapter(false);
        // This one value from ScreenHelper sets both the header height and the banner height, so
        // the header wraps the image exactly.
        int screenWidth = ScreenHelper.getWidth(getLifecycleActivity(), 0.34375f);
        headerView.getLayoutParams().height = screenWidth;
        bannerView.getLayoutParams().height = screenWidth;
        bannerView.setVisibility(View.VISIBLE);
        HttpHelper.getInstance().loadImage(bannerView, mTopicInfo.getImage("big"));

        // The header is added before setAdapter because older Android ListView versions reject a
        // header added after an adapter is set.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(mPropertyNewsListAdapter);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // List positions count the header rows, so the header count is subtracted first.
                // For example, with one header, a tap at position 1 becomes adapter position 0,
                // which getItemIndex then maps to a data index.
                int i = mPropertyNewsListAdapter.getItemIndex(position - mListView.getHeaderViewsCount());
                ArrayList<News> newsList = mPropertyNewsListAdapter.getData();
                if (newsList != null && i < newsList.size()) {
                    // The whole list and the index are passed so the detail screen opens at the
                    // tapped story within the loaded list.
                    NewsDetailActivity.start(getLifecycleActivity(), newsList, i, true, R.string.tabmenu_property_topic);
                }

            }
        });
        setUpActionBar();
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
    public void onBottom() {
        // The page is incremented before loading so loadData requests the next page. For example,
        // after page 1 has loaded, reaching the bottom asks for page 2.
        mCurrentPage++;
        startLoadData(false);
        loadData();
    }

    @Override
    public void onDestroy() {
        if (mPropertyNewsListAdapter != null) {
            // The adapter's banners are cleared and both references are dropped, and the list's
            // listeners are detached so they no longer point at this fragment after it is
            // destroyed.
            mPropertyNewsListAdapter.clearBanner(true);
            mPropertyNewsListAdapter = null;
        }

        if (mListView != null) {
            mListView.setOnItemClickListener(null);
            mListView.setOnScrollListener(null);
            mListView = null;
        }
        super.onDestroy();
    }

    public void setUpActionBar() {
        setActionBarTitle(mTopicInfo.getTopicName());
    }

    public void loadData() {
        // The current page is passed to the footer helper together with the list.
        showFooterLoadingFromListView(mCurrentPage, mListView);

        RequestParams params = new RequestParams();
        // The topic's tags are URL-encoded and sent as the "topics" value. With a page size of 20,
        // page 3 covers items 41 to 60.
        params.put("topics", StringHelper.getInstance().urlEncode(mTopicInfo.getTags()));
        params.put("page_size", String.valueOf(20));
        params.put("page", String.valueOf(mCurrentPage));
        String path = Config.getPropertyAPIPath(Config.API_PROPERTY_GetNewsByTopics, params);
        createHttpConnection(path, new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String msg) {
                Log.e(TAG, "loadData - onError: " + msg);
                // Only a first-page failure shows the error message. Later failures step the page
                // back, so it is asked for again, and end loading.
                if (mCurrentPage == 1) {
                    showErrorMessage();
                } else {
                    mCurrentPage--;
                }
                // Loading is ended on both the error and the success path, so the footer and
                // refresh state never stay active.
                dataLoaded();
            }

            @Override
            public void onSuccess(String response, int index, String method) {
                ArrayList<News> newsList = News.parseJson(response);
                // New results are appended, which is why refreshPage must clear the adapter first.
                mPropertyNewsListAdapter.addData(newsList);
                // The just-fetched page is passed to checkDataIsEnd to decide whether the list has
                // reached its end.
                checkDataIsEnd(newsList, mListView);
                dataLoaded();
            }
        }, true, null);
    }

    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("Property - Articles", mTopicInfo.getTopicName(), 8);
    }

    @Override
    protected void refreshBanner() {
        loadBanner(AdConfig.PropertyTopicListBottom, mListView);
    }
}
