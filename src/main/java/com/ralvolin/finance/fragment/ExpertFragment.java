/*
 * Shows a list of expert news hosts fetched in a single request, with no paging. The hosts are
 * sorted so BIG host types come before SMALL ones, and the list has four in-list banner slots plus
 * a bottom banner. onActivityCreated builds the adapter and an empty header view, then starts the
 * first load, and refreshPage simply reloads the whole list. Tapping a host opens its news in
 * NewsDetailActivity under the analyst title string.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.adapter.ExpertNewsListAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.HostDetailItem;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ExpertFragment extends BaseRefreshFragment<ListView> {
    private static final String TAG = "ExpertFragment";

    private ExpertNewsListAdapter mAdapter;
    private ListView mNewsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.obmemex.finance.R.layout.fragment_expert, container, false);
    }

    @Override
    protected void refreshPage() {
        startLoadData(false);
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PullToRefreshListView refreshView = (PullToRefreshListView) getRefreshView();

        // An empty vertical container added as a list header. On older Android versions a header
        // must be added before setAdapter, which is the order used below.
        LinearLayout customBannerView = new LinearLayout(getLifecycleActivity());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        customBannerView.setLayoutParams(layoutParams);
        customBannerView.setOrientation(LinearLayout.VERTICAL);

        mAdapter = new ExpertNewsListAdapter();

        // Banner slot indexes are handed to ExpertNewsListAdapter.addBanner.
        mAdapter.addBanner(1, AdConfig.ExpertCellSmall);
        mAdapter.addBanner(7, AdConfig.ExpertCellLarge);
        mAdapter.addBanner(15, AdConfig.Expert3rdCell);
        mAdapter.addBanner(21, AdConfig.Expert4thCell);

        mNewsList = refreshView.getRefreshableView();
        mNewsList.addHeaderView(customBannerView);
        mNewsList.setAdapter(mAdapter);
        mNewsList.setOnScrollListener(this);
        mNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // adapterView.getAdapter() returns the header-wrapping adapter, so the position
                // needs no header offset. Tapping the header yields a null item, which is skipped.
                HostDetailItem item = (HostDetailItem) adapterView.getAdapter().getItem(position);
                if (item != null) {
                    NewsDetailActivity.startOldFormat(getLifecycleActivity(), item.news, 0,
                            true, R.string.tabmenu_analyst);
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
    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.clearBanner(true);
            mAdapter = null;
        }
        super.onDestroy();
    }

    private void loadData() {

        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetHostNewsList, null), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String url) {
                Log.e(TAG, "onError: " + url);
                // Any failure shows the error message, and no paging state needs rolling back.
                showErrorMessage();
                dataLoaded();
            }

            @Override
            public void onSuccess(String string, int statusCode, String url) {
                ArrayList<HostDetailItem> list = HostDetailItem.fromXML(string);
                // A null or empty parse result leaves the adapter's current data unchanged.
                if (list != null && list.size() > 0) {
                    // big hosts before small ones
                    Collections.sort(list, new Comparator<HostDetailItem>() {
                        @Override
                        public int compare(HostDetailItem hostDetailItem, HostDetailItem other) {

                            if (hostDetailItem.getHostType() == HostDetailItem.HostType.SMALL && other.getHostType() == HostDetailItem.HostType.BIG) {
                                return 1;
                            } else if (hostDetailItem.getHostType() == other.getHostType()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });

                    mAdapter.setData(list);
                }
                dataLoaded();
            }
        }, false, null);

    }

    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("Finance - Expert");
    }

    @Override
    protected void refreshBanner() {
        if (mAdapter != null) {
            mAdapter.refreshBanner();
        }
        loadBanner(AdConfig.ExpertBottom, mNewsList);
    }
}
