/*
 * Shows a pull-to-refresh two-column grid of topics fetched from the GetTopic API with version
 * "2". onActivityCreated sizes the grid cells, attaches the adapter and the click and scroll
 * listeners, and starts the first load. Topics whose isShow is false are removed before the list
 * reaches the adapter. Tapping a topic logs an event and opens TopicActivity for it, and each
 * onStart re-sends the page view and places the grid and bottom ads.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.adapter.TopicAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.TopicInfo;
import com.ralvolin.finance.ui.TopicActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import java.util.Iterator;
import java.util.List;

public class TopicFragment extends BaseRefreshFragment<GridView> implements AdapterView.OnItemClickListener {
    private final static String TAG = "TopicFragment";

    private PullToRefreshGridView mPullToRefreshGridView;
    private GridView mGridView;
    private TopicAdapter mTopicAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic, container, false);
    }

    @Override
    protected void refreshPage() {
        loadData(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a view, getRefreshView and the grid setup below cannot run.
        if (getView() == null) return;

        // Half the screen width minus two 8dp margins; on a 1080px-wide screen where 8dp is 24px,
        // this gives 540 - 48 = 492px.
        int gvItemWidth = (getResources().getDisplayMetrics().widthPixels / 2) - (Tools.getInstance().convertDpToPixel(8) * 2);
        mTopicAdapter = new TopicAdapter(getLifecycleActivity(), gvItemWidth);
        mPullToRefreshGridView = (PullToRefreshGridView) getRefreshView();
        mGridView = mPullToRefreshGridView.getRefreshableView();
        mGridView.setAdapter(mTopicAdapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnScrollListener(this);

        loadData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        setPageGA();
        refreshBanner();
    }

    private void loadData(boolean isFirst) {
        if (isFirst)
            showProgressBar();

        RequestParams params = new RequestParams();
        params.put("version", "2");
        createHttpConnection(
                Config.getFinanceAPIPath(Config.API_GetTopic, params),
                new HttpHelper.HttpHelperListener() {
                    @Override
                    public void onError(String message) {
                        // On failure, httpOnFailure gets the grid's refresh view; dataLoaded is
                        // not called on this path.
                        httpOnFailure(mPullToRefreshGridView);
                    }

                    @Override
                    public void onSuccess(String response, int statusCode, String content) {
                        List<TopicInfo> data = TopicInfo.fromJSON(response);
                        // When the reply is empty or cannot be parsed, the adapter keeps its
                        // previous topics and only the loading indicators are ended.
                        if (data != null && data.size() > 0) {
                            for (Iterator<TopicInfo> iterator = data.iterator(); iterator.hasNext(); ) {
                                TopicInfo topicInfo = iterator.next();
                                if (!topicInfo.isShow()) {
                                    // Removing through the iterator lets hidden topics be dropped
                                    // during the loop without a ConcurrentModificationException.
                                    iterator.remove();
                                }
                            }
                            mTopicAdapter.setData(data);
                        }
                        dataLoaded();
                    }
                },
                false, null);
    }

    @Override
    public void dataLoaded() {
        hideProgressBar();
        finishRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the grid's own adapter; a null item is ignored, so nothing is
        // tracked or opened.
        TopicInfo topicInfo = (TopicInfo) parent.getAdapter().getItem(position);
        if (topicInfo != null) {
            TrackerHelper.sendEvent("finance_articles", "button_click", topicInfo.getTopicName());
            TopicActivity.start(getLifecycleActivity(), topicInfo);
        }
    }

    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("Finance - Articles");
    }

    @Override
    protected void refreshBanner() {
        if (mTopicAdapter != null) {
            // The topic banners go in at adapter slots 1 and 2 again on every start; the bottom ad
            // is loaded into the grid each time as well.
            mTopicAdapter.setBanner(1, AdConfig.TopicGridFirst);
            mTopicAdapter.setBanner(2, AdConfig.TopicGridLast);
        }
        loadBanner(AdConfig.TopicBottom, mGridView);
    }
}
