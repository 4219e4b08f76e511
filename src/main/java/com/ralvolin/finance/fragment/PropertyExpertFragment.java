/*
 * Shows a list of property hosts that have news, with ad cells at rows 1 and 7 and an ad at the
 * bottom. The whole list comes from one request, and refresh repeats it, so no page state is kept.
 * onStart reloads the banners each time the fragment starts, not only once.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.adapter.PropertyExpertNewsListAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.PropertyHostNews;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

public class PropertyExpertFragment extends BaseRefreshFragment<ListView> {
    private static final String TAG = "PropertyExpertFragment";

    private ListView                      mListView;
    private PropertyExpertNewsListAdapter mPropertyExpertNewsListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert, container, false);
        return view;
    }

    /**
     * With no paging there is nothing to reset, so refresh only marks a non-initial load and
     * repeats the request.
     */
    @Override
    protected void refreshPage() {
        this.startLoadData(false);

        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PullToRefreshListView refreshView = (PullToRefreshListView) getRefreshView();
        // An empty vertical header is added before setAdapter, which ListView required for header
        // views on older platform levels.
        LinearLayout topView = new LinearLayout(getLifecycleActivity());
        topView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        topView.setOrientation(LinearLayout.VERTICAL);

        mPropertyExpertNewsListAdapter = new PropertyExpertNewsListAdapter();
        mPropertyExpertNewsListAdapter.addBanner(1, AdConfig.PropertyExpert1stCell);
        mPropertyExpertNewsListAdapter.addBanner(7, AdConfig.PropertyExpert2ndCell);
        mListView = refreshView.getRefreshableView();
        mListView.addHeaderView(topView);
        mListView.setAdapter(mPropertyExpertNewsListAdapter);
        mListView.setOnScrollListener(this);

        // The initial load passes true to startLoadData, where refreshPage passes false.
        this.startLoadData(true);

        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();

        this.setPageGA();

        this.refreshBanner();
    }

    @Override
    public void onDestroy() {
        // Banners are cleared and the adapter released before the base class is destroyed.
        if (mPropertyExpertNewsListAdapter != null) {
            mPropertyExpertNewsListAdapter.clearBanner(true);
            mPropertyExpertNewsListAdapter = null;
        }
        super.onDestroy();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        // The type filter is URL-encoded before it goes into the request parameters.
        params.put("type", StringHelper.getInstance().urlEncode("地產"));

        createHttpConnection(Config.getPropertyAPIPath(Config.API_PROPERTY_GetHostNews, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String errorMessage) {
                Log.e(TAG, "onError: " + errorMessage);
                // Any failure shows the error message and ends the loading state, as there are no
                // earlier pages to keep.
                showErrorMessage();
                dataLoaded();
            }

            @Override
            public void onSuccess(String response, int total, String date) {
                PropertyHostNews[] propertyHostNewsArray = PropertyHostNews.fromJSON(response);
                if (propertyHostNewsArray != null && propertyHostNewsArray.length > 0) {
                    List<PropertyHostNews> hostNewsList = new ArrayList<PropertyHostNews>();
                    for (PropertyHostNews hn : propertyHostNewsArray) {
                        // Hosts with no news are dropped: counts 3, 0 and 5 keep the first and
                        // last entries.
                        if(hn.getNewsCount() > 0) hostNewsList.add(hn);
                    }

                    // Each response hands the adapter its whole filtered host list, not a page to
                    // append.
                    mPropertyExpertNewsListAdapter.setData(hostNewsList);

                    dataLoaded();
                } else {
                    // A null or empty response only ends the loading state, and setData is not
                    // called, so the adapter keeps what it had.
                    dataLoaded();
                }
            }
        }, true, null);
    }

    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("Property - Expert");
    }

    @Override
    protected void refreshBanner() {
        if(mPropertyExpertNewsListAdapter != null) mPropertyExpertNewsListAdapter.refreshBanner();

        // The bottom ad is loaded after the in-list banners are refreshed, both against the same
        // list view.
        loadBanner(AdConfig.PropertyExpertBottom, this.mListView);

    }
}
