/*
 * Shows one pager page of a stock ranking list, up to 20 rows for a category and rank given as
 * arguments. onActivityCreated wires the pull-to-refresh list, adapter and click handler, then
 * starts a load. Each load first requests realtime data (realtime=1) and falls back to delayed
 * data (realtime=0) if that request fails or its body doesn't parse. processData fills the
 * adapter, stamps the update time and ends the load; refreshPage is ignored while a load is
 * running. Becoming visible sends a tracking view and reloads the bottom banner, whose slot
 * depends on the category.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.adapter.StockListAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.SectorStocks;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import java.util.ArrayList;

public class MarketPageFragment extends BaseRefreshFragment<ListView> {
    private static final String TAG = "MarketPagerFragment";

    /**
     * Category sent to the API; refreshBanner also uses it to choose the banner slot ("2", "3" or
     * any other value).
     */
    private String catg;
    private String rank;
    /**
     * Page index inside the pager; processData maps 2 to the "turnover" column and 3 to
     * "todayvol".
     */
    private int position;

    private TextView lastUpdatedTime;

    private StockListAdapter listViewAdapter;

    private ListView mListView;

    /**
     * catg, rank and position are read back from these arguments in onActivityCreated.
     */
    public static MarketPageFragment newInstance(String catg, String rank, int position) {

        MarketPageFragment pageFragment = new MarketPageFragment();
        Bundle args = new Bundle();

        args.putBoolean("isInViewPager", true);
        args.putString("catg", catg);
        args.putString("rank", rank);
        args.putInt("position", position);

        pageFragment.setArguments(args);

        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_market_pager, container, false);
        return layout;
    }

    @Override
    protected void refreshPage() {
        // A pull while a load chain is still running is dropped rather than starting a second
        // request.
        if (isLoading()) {
            return;
        }

        startLoadData(false);

        //load live data
        loadLiveData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a view there is no list to fill, so nothing is set up or loaded.
        if (getView() == null) {
            return;
        }

        catg = getArguments().getString("catg");
        rank = getArguments().getString("rank");
        position = getArguments().getInt("position");

        lastUpdatedTime = (TextView) getView().findViewById(R.id.last_updated);
        PullToRefreshListView refreshView = (PullToRefreshListView) getRefreshView();

        refreshView.setOnScrollListener(this);

        // Starts with no data; rows appear once processData calls setData.
        listViewAdapter = new StockListAdapter(null);

        // set adapter
        mListView = refreshView.getRefreshableView();
        // The footer is added before setAdapter, which older ListView versions require.
        mListView.addFooterView(getLifecycleActivity().getLayoutInflater().inflate(R.layout.widget_remark2, mListView, false));
        mListView.setAdapter(listViewAdapter);

        // set onclick listener
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent's adapter wraps listViewAdapter together with the footer (and any
                // header), so tapping the footer gives a null item, which the check below skips.
                SectorStocks item = (SectorStocks) parent.getAdapter().getItem(position);
                if (item != null) {
                    // Parsing the code as an int and back drops leading zeros, e.g. "00700"
                    // becomes "700".
                    StockDetailActivity.start(getLifecycleActivity(), Integer.toString(Integer.parseInt(item.getStockCode())));
                }
            }
        });

        startLoadData(true);

        //load live data
        loadLiveData();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();

        // Tracking and banner loading happen on each visibility change, not just on creation.
        setPageGA();

        refreshBanner();
    }

    @Override
    public void onDestroy() {
        // Releases the adapter's banner before the fragment goes away; the field is nulled so
        // refreshBanner skips the adapter afterwards.
        if (listViewAdapter != null) {
            listViewAdapter.clearBanner(true);
            listViewAdapter = null;
        }

        super.onDestroy();
    }




    ///// data call /////
    private void loadLiveData() {
        // First step of each load chain; its failure paths hand over to loadDelayData instead of
        // ending the load.
        String url = Config.API_GetAfeRank;
        RequestParams param = new RequestParams();
        param.put("catg", catg);
        param.put("rank", rank);
        param.put("max", "20");
        param.put("realtime", "1");
        String urlWithParam = Config.getFinanceAPIPath(url, param);
        createHttpConnection(urlWithParam, new HttpHelper.HttpHelperListener() {

            @Override
            public void onError(String error) {
                Log.e(TAG, "loadData - onError: " + error);
                loadDelayData();
            }

            @Override
            public void onSuccess(String result, int status, String updateTime) {
                ArrayList<SectorStocks> data = SectorStocks.fromJson(result);
                // A null parse result is treated like a network error and triggers the delayed
                // request.
                if (data == null) {
                    loadDelayData();
                    return;
                }

                processData(data);
            }
        }, false, null);
    }

    /**
     * Delayed request (realtime=0) and the last attempt. An error or an unparsable body here
     * shows the error message.
     */
    private void loadDelayData() {
        String url = Config.API_GetAfeRank;
        RequestParams param = new RequestParams();
        param.put("catg", catg);
        param.put("rank", rank);
        param.put("max", "20");
        param.put("realtime", "0");
        String urlWithParam = Config.getFinanceAPIPath(url, param);
        createHttpConnection(urlWithParam, new HttpHelper.HttpHelperListener() {

            @Override
            public void onError(String error) {
                Log.e(TAG, "loadData - onError: " + error);
                // Each load chain ends in exactly one dataLoaded call, either here or through
                // processData.
                showErrorMessage();
                dataLoaded();
            }

            @Override
            public void onSuccess(String result, int status, String updateTime) {
                ArrayList<SectorStocks> data = SectorStocks.fromJson(result);
                if (data == null) {
                    showErrorMessage();
                    dataLoaded();
                    return;
                }
                processData(data);
            }
        }, false, null);
    }

    /**
     * Shared success step of both requests, so realtime and delayed data are shown the same way.
     */
    private void processData(ArrayList<SectorStocks> data) {
        if (data == null) {
            return;
        }

        listViewAdapter.setData(data);
        // Positions other than 2 and 3 leave the adapter's current show type unchanged.
        if (position == 2) {
            listViewAdapter.setShowType("turnover");
        } else if (position == 3) {
            listViewAdapter.setShowType("todayvol");
        }

        if (lastUpdatedTime != null) {
            // The stamp is the device's current time; the updateTime passed to onSuccess is not
            // used.
            lastUpdatedTime.setText(String.format(Tools.getInstance().getString(R.string.update_time_at), DateHelper.getInstance().getCurrentTime(false, 0L)));
        }

        dataLoaded();
    }




    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("Top20");
    }

    @Override
    protected void refreshBanner() {
        if (listViewAdapter != null) {
            listViewAdapter.refreshBanner();
        }
        // Warrant ("2") and CBBC ("3") categories have their own bottom slots; any other category
        // uses the generic Top 20 slot.
        switch (catg) {
            case "2":
                loadBanner(AdConfig.Top20WarrantBottom, mListView);
                break;
            case "3":
                loadBanner(AdConfig.Top20CBBCBottom, mListView);
                break;
            default:
                loadBanner(AdConfig.Top20Bottom, mListView);
        }
    }
}
