/*
 * Shows a two-column grid of property topics fetched from the topics API using a fixed URL-encoded
 * tag, drops topics whose isShow() is false, and opens PropertyTopicActivity for a tapped topic.
 * onActivityCreated builds the adapter with a computed column width, wires the grid's click and
 * scroll listeners, and does the first load with a progress bar. A pull-to-refresh reloads through
 * refreshPage without the progress bar. A successful load ends through dataLoaded and a failed one
 * through httpOnFailure. onStart records the page view and refreshes the banners, including the
 * two the adapter places inside the grid.
 */
package com.ralvolin.finance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.adapter.PropertyTopicAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.PropertyTopics;
import com.ralvolin.finance.ui.PropertyTopicActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import java.util.Iterator;
import java.util.List;

public class PropertyTopicFragment extends BaseRefreshFragment<GridView> implements AdapterView.OnItemClickListener {
    private static final String TAG = "PropertyTopicFragment";

    /**
     * All three fields are set only in onActivityCreated and stay null until then, which is why
     * refreshBanner checks the adapter for null.
     */
    private PullToRefreshGridView mPullToRefreshGridView;
    private GridView mGridView;
    private PropertyTopicAdapter mPropertyTopicAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_property_topic, container, false);
    }

    @Override
    protected void refreshPage() {
        // A pull-to-refresh reloads the same list without the full progress bar; the first load in
        // onActivityCreated passes true instead.
        loadData(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an inflated view there is no grid to wire, so no adapter is built and nothing is
        // loaded.
        if (getView() == null) {
            return;
        }

        // Each column gets half the screen width minus twice 8dp in pixels. For example, a 1080 px
        // screen at 3x density gives 540 - 24 * 2 = 492 px.
        int colWidth = getResources().getDisplayMetrics().widthPixels / 2 - Tools.getInstance().convertDpToPixel(8) * 2;
        mPropertyTopicAdapter = new PropertyTopicAdapter(getLifecycleActivity(), colWidth);
        mPullToRefreshGridView = (PullToRefreshGridView) getRefreshView();
        mGridView = mPullToRefreshGridView.getRefreshableView();
        mGridView.setAdapter(mPropertyTopicAdapter);
        mGridView.setOnItemClickListener(this);
        // The fragment itself is the scroll listener, so scroll handling from the base class
        // applies to this grid.
        mGridView.setOnScrollListener(this);

        loadData(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        setPageGA();

        refreshBanner();
    }

    private void loadData(boolean showProgressBar) {
        if (showProgressBar) {
            showProgressBar();
        }

        RequestParams params = new RequestParams();
        // The tag is URL-encoded before it is put into the query parameters.
        String tags = StringHelper.getInstance().urlEncode("地產");
        params.put("tags", tags);
        String topicListAPI = Config.getPropertyAPIPath(Config.API_PROPERTY_GetTopics, params);
        createHttpConnection(topicListAPI, new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String msg) {
                httpOnFailure(mPullToRefreshGridView);
            }

            @Override
            public void onSuccess(String response, int index, String method) {
                List<PropertyTopics> topicList = PropertyTopics.fromJson(response);
                // A null or empty result leaves the adapter's current data untouched, but
                // dataLoaded still runs so the progress bar and refresh indicator stop.
                if (topicList != null && topicList.size() > 0) {
                    // remove topics that are not meant to be shown
                    Iterator<PropertyTopics> it = topicList.iterator();
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that removing from the list inside a for-each loop would raise.
                    while (it.hasNext()) {
                        PropertyTopics topics = it.next();
                        if (!topics.isShow()) {
                            it.remove();
                        }
                    }
                    // If every topic is hidden, the adapter receives an empty list.
                    mPropertyTopicAdapter.setData(topicList);
                }
                dataLoaded();
            }
        }, true, null);
    }

    @Override
    public void dataLoaded() {
        hideProgressBar();
        finishRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the adapter attached to the clicked view, and a null item is
        // ignored.
        PropertyTopics topicInfo = (PropertyTopics)adapterView.getAdapter().getItem(position);
        if (topicInfo != null) {
            TrackerHelper.sendEvent("property_articles", "button_click", topicInfo.getTopicName());

            Intent topicIntent = new Intent(getLifecycleActivity(), PropertyTopicActivity.class);
            // The topic is passed under the same extra key that
            // PropertyTopicNewsListFragment.getInstance uses for its argument.
            topicIntent.putExtra("com.ralvolin.finance.extra.TOPICINFO", topicInfo);
            // With CLEAR_TOP, an existing PropertyTopicActivity in the task is brought forward and
            // the activities above it are closed, so a second copy is not stacked on top.
            topicIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getLifecycleActivity().startActivity(topicIntent);
        }
    }

    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("Property - Articles");
    }

    @Override
    protected void refreshBanner() {
        if (mPropertyTopicAdapter != null) {
            // Banner slots are placed at adapter positions 1 and 3.
            mPropertyTopicAdapter.setBanner(1, AdConfig.PropertyTopicGrid1st);
            mPropertyTopicAdapter.setBanner(3, AdConfig.PropertyTopicGridLast);
        }
        // The bottom banner is attached against mGridView, which is still null if this runs before
        // onActivityCreated.
        loadBanner(AdConfig.PropertyTopicBottom, mGridView);
    }
}
