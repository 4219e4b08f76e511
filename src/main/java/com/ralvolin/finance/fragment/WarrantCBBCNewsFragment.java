/*
 * Lists warrant and CBBC news as a paged pull-to-refresh list, with ad cells at fixed positions
 * added by the adapter. onActivityCreated builds the adapter, wires scrolling and item taps, and
 * starts the first load. onBottom requests the next page, and refreshPage restarts from page one
 * after clearing the adapter. All three go through loadData. Its callbacks append results, show
 * the error page when page one is empty or fails, and call dataLoaded to end the loading state.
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
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class WarrantCBBCNewsFragment extends BaseRefreshFragment<ListView> {
    private static final String TAG = "WarrantCBBCNewsFragment";
    private ListView mNewsList;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * One-based page number, sent directly as the page parameter alongside a page size of 20.
     */
    private int mCurrentPage = 1;
    private PropertyNewsListAdapter mNewsListAdapter;
    private View mErrorPage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_warrant_cbbc_news, container, false);
    }

    @Override
    protected void refreshPage() {
        // Paging goes back to page one and the adapter is emptied before reloading, so the fresh
        // first page is not appended after old items.
        hideFooterLoadingFromListView(mNewsList);
        mCurrentPage = 1;
        if (mNewsListAdapter != null) {
            mNewsListAdapter.clearData(false);
        }
        startLoadData(false);
        loadData();
    }

    @Override
    public void onDestroy() {
        if (mNewsListAdapter != null) {
            mNewsListAdapter.clearBanner(true);
            mNewsListAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a view nothing can be looked up, so nothing is wired or loaded.
        if(getView() == null){return;}

        mPullToRefreshListView = (PullToRefreshListView) getRefreshView();
        mNewsList = mPullToRefreshListView.getRefreshableView();
        mErrorPage = getView().findViewById(R.id.errorpage);

        mNewsListAdapter = new PropertyNewsListAdapter(false);
        // Ad cells are registered at list positions 2, 8, 16 and 22. The click handler converts
        // positions through getItemIndex.
        mNewsListAdapter.addBanner(2, AdConfig.HSI1stCell);
        mNewsListAdapter.addBanner(8, AdConfig.HSI2ndCell);
        mNewsListAdapter.addBanner(16, AdConfig.HSI3rdCell);

        mNewsListAdapter.addBanner(22, AdConfig.HSI4thCell);

        mNewsList.setAdapter(mNewsListAdapter);
        mNewsList.setOnScrollListener(this);
        mNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header count is subtracted before getItemIndex converts the position. The
                // size check keeps an index past the end of the data from opening the detail
                // screen.
                int index =  mNewsListAdapter.getItemIndex(position-mNewsList.getHeaderViewsCount());
                ArrayList<News> newslist = mNewsListAdapter.getData();
                if (newslist != null && index < newslist.size()) {
                    NewsDetailActivity.start(getLifecycleActivity(),
                            newslist,
                            index,
                            true,
                            R.string.warrants_submenu_2);
                }
            }
        });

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
        mCurrentPage = mCurrentPage + 1;
        startLoadData(false);
        loadData();
    }

    @Override
    protected void setPageGA() {
        //Google Analytic
        TrackerHelper.sendView("HSICBBC", "輪證分析", 8);
    }

    @Override
    protected void refreshBanner() {
        loadBanner(AdConfig.PropertyTopicListBottom, mNewsList);
    }

    public void loadData() {
        showFooterLoadingFromListView(mCurrentPage, mNewsList);

        final RequestParams params = new RequestParams();
        params.put("news_types", "warrantsCbbc,aD");
        params.put("withACode", "1");
        params.put("page_size", String.valueOf(20));
        params.put("page", String.valueOf(mCurrentPage));

        String url = Config.getPropertyAPIPath(Config.API_GetWarrantCbbcNewsList, params);
        createHttpConnection(url, new HttpHelper.HttpHelperListener() {
            @Override
            public void onSuccess(String responseStr, int statusCode,
                                  String responseString) {
                ArrayList<News> convertList = News.parseJson(responseStr);

                // Only an empty first page shows the error page. An empty later page still reaches
                // checkDataIsEnd, which decides from it whether loading stops.
                if (mCurrentPage == 1 && (convertList == null || convertList.size() <= 0)) {
                    showErrorPage();
                } else {
                    mNewsListAdapter.addData(convertList);
                }

                checkDataIsEnd(convertList, mNewsList);
                dataLoaded();
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "loadData - onError: " + message);
                if (mCurrentPage == 1) {
                    showErrorPage();
                } else {
                    // Stepping back after a failed later page means the next onBottom requests the
                    // same page again.
                    mCurrentPage = mCurrentPage - 1;
                }
                dataLoaded();
            }
        }, true, null);
    }

    private void showErrorPage() {
        mErrorPage.setVisibility(View.VISIBLE);
        // As the list's empty view, the error page is shown by the list whenever the adapter holds
        // no items.
        mNewsList.setEmptyView(mErrorPage);
    }
}
