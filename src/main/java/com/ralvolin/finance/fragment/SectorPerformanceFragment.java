/*
 * Shows the stocks of one sector as a list, loaded from one of two finance API calls depending on
 * which factory built the fragment. A stock code in the arguments turns on mIsFromMyStock in
 * onCreate, which picks the by-stock request. Without a code, the by-industry-and-sector request
 * is used. onActivityCreated builds the list, footer and adapter and then starts the first load,
 * and refreshPage repeats the load in the same mode. Most response paths end in dataLoaded, which
 * stamps the update time and clears mIsFirstLoad, so the scroll to the user's own stock happens
 * only after the first load. onDestroy nulls the adapter and list, and success callbacks check for
 * that and return early.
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
import com.ralvolin.finance.data.IndustryByStockData;
import com.ralvolin.finance.data.SectorInfo;
import com.ralvolin.finance.data.SectorStocks;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SectorPerformanceFragment extends BaseRefreshFragment<ListView> {

    /**
     * Stays true until the first dataLoaded, so only the first successful by-stock load scrolls
     * the list and later pull-to-refresh loads keep the user's position.
     */
    private boolean mIsFirstLoad = true;
    private ListView mListView;
    private TextView mUpdateTime;
    private StockListAdapter mAdapter;
    private String mIndustryName;
    private String mSectorName;
    private String mStockCode;

    /**
     * Set in onCreate from whether a stock code was passed, and read both by loadData to choose
     * the request and by setPageGA to choose the tracking label.
     */
    private boolean mIsFromMyStock = false;

    private static final String ARG_INDUSTRY_NAME = "ARG_INDUSTRY_NAME";
    private static final String ARG_SECTOR_NAME = "ARG_SECTOR_NAME";
    private static final String ARG_STOCK_CODE = "ARG_STOCK_CODE";

    private static final String TAG = "SectorPerformanceFragment";

    /**
     * Stores the sector name and the stock code expanded with its type, but no industry name, so
     * this instance always loads through loadDataByStockCode.
     */
    public static SectorPerformanceFragment newInstanceByCode(String stock, String sector) {
        SectorPerformanceFragment fragment = new SectorPerformanceFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInViewPager", true);
        args.putString(ARG_SECTOR_NAME, sector);
        args.putString(ARG_STOCK_CODE, StockHelper.getInstance().getFullStockCodeWithType(stock));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No stock code is stored, so mIsFromMyStock stays false and the adapter is later built with a
     * null code.
     */
    public static SectorPerformanceFragment newInstanceByName(String industry, String sector) {
        SectorPerformanceFragment fragment = new SectorPerformanceFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInViewPager", true);
        args.putString(ARG_INDUSTRY_NAME, industry);
        args.putString(ARG_SECTOR_NAME, sector);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIndustryName = getArguments().getString(ARG_INDUSTRY_NAME);
            mSectorName = getArguments().getString(ARG_SECTOR_NAME);
            mStockCode = getArguments().getString(ARG_STOCK_CODE);
            // Any non-null code selects stock mode, whatever its content.
            mIsFromMyStock = mStockCode != null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sector_performance, container, false);
    }

    /**
     * Reloads in the same mode as the first load, but mIsFirstLoad is already false by now, so no
     * scroll follows.
     */
    @Override
    protected void refreshPage() {
        startLoadData(false);
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() == null)
            return;
        mUpdateTime = getView().findViewById(R.id.update_time);

        mListView = ((PullToRefreshListView) getRefreshView()).getRefreshableView();
        // The same code is used later to find the row to scroll to; in name mode it is null.
        mAdapter = new StockListAdapter(mStockCode);
        LayoutInflater inflater = getLifecycleActivity().getLayoutInflater();
        View remarkFooter = inflater.inflate(R.layout.widget_remark2, mListView, false);
        // The footer is added before setAdapter, so the list wraps the adapter and footer rows
        // come back from getItem as null.
        mListView.addFooterView(remarkFooter);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading the item through the parent's adapter rather than mAdapter keeps
                // positions right while the footer is present; a tap on the footer yields null and
                // is ignored.
                SectorStocks data = (SectorStocks) parent.getAdapter().getItem(position);
                if (data != null) {
                    // The round trip through Integer drops leading zeros, so "00005" opens as "5",
                    // and a code that is not a number throws NumberFormatException here.
                    StockDetailActivity.start(
                            getLifecycleActivity(),
                            Integer.toString(Integer.parseInt(data.getStockCode())));
                }
            }
        });
        startLoadData(true);
        loadData();
    }

    /**
     * Each time the page is shown, tracking is sent again and the banner is reloaded.
     */
    @Override
    public void onPageVisible() {
        super.onPageVisible();
        setPageGA();
        refreshBanner();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // Nulling the adapter and list is what lets late HTTP callbacks see that the fragment is
        // gone.
        if (mAdapter != null) {
            mAdapter.clearBanner(true);
            mAdapter = null;
        }
        if (mListView != null) {
            mListView.setOnItemClickListener(null);
            mListView.setOnScrollListener(null);
            mListView = null;
        }
        super.onDestroy();
    }

    public void loadData() {
        if (mIsFromMyStock) {
            loadDataByStockCode();
        } else {
            loadDataByName();
        }
    }

    /**
     * Sends the full stock code as "s"; the reply lists several sectors, and getStockList keeps
     * only the one that holds this stock.
     */
    private void loadDataByStockCode() {
        RequestParams params = new RequestParams();
        params.put("s", StockHelper.getInstance().fullStockCode(mStockCode));

        final String url = Config.getFinanceAPIPath(Config.API_GetIndustryByStock, params);
        createHttpConnection(url, new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String msg) {
                Log.e(TAG, "loadDataByStockCode - onError: " + msg);
                SectorPerformanceFragment.this.dataLoaded();
            }

            @Override
            public void onSuccess(String response, int statusCode, String eTag) {
                // After onDestroy this returns without calling dataLoaded.
                if (mAdapter == null || mListView == null)
                    return;
                IndustryByStockData info = IndustryByStockData.fromJSON(response);
                if (getView() == null || info == null) {
                    dataLoaded();
                    return;
                }
                List<SectorStocks> dataList = getStockList(info, mStockCode);
                // A failed parse or an empty match leaves the adapter's old rows in place and only
                // ends the refresh.
                if (dataList == null || dataList.size() <= 0) {
                    dataLoaded();
                    return;
                }
                mAdapter.setData(dataList);
                if (mIsFirstLoad) {
                    // Scrolls to one past the stock's adapter position, at top offset 0 with
                    // duration 0, so the jump is immediate.
                    mListView.smoothScrollToPositionFromTop(
                            mAdapter.getPositionByStockCode(mStockCode) + 1, 0, 0);
                }
                dataLoaded();
            }
        }, false, null);
    }

    /**
     * Walks the sectors in order and returns a mutable LinkedList copy of the whole stock list of
     * the first sector whose entries include a matching 5-digit code. For example, a stock found
     * only in the second sector returns that sector's full list. No match gives null, and so does
     * any exception such as a null array or code.
     */
    private List<SectorStocks> getStockList(IndustryByStockData data, String code) {
        try {
            String stockCode = StockHelper.getInstance().fullStockCode(code);
            IndustryByStockData.SectorList[] sectorList = data.getSectorList();
            for (IndustryByStockData.SectorList sectors : sectorList) {
                SectorStocks[] stockList = sectors.getDetails().getStockList();
                for (SectorStocks stocks : stockList) {
                    if (stocks.getStockCode5Digits().equals(stockCode))
                        return new LinkedList<>(Arrays.asList(stockList));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getStockList: " + e.getMessage());
            return null;
        }
        return null;
    }

    /**
     * Both names are URL-encoded into the "i" and "s" query parameters.
     */
    private void loadDataByName() {
        RequestParams params = new RequestParams();
        params.put("i", StringHelper.getInstance().urlEncode(mIndustryName));
        params.put("s", StringHelper.getInstance().urlEncode(mSectorName));
        final String url = Config.getFinanceAPIPath(Config.API_GetSectorStocks, params);
        createHttpConnection(url, new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String msg) {
                SectorPerformanceFragment.this.dataLoaded();
            }

            @Override
            public void onSuccess(String response, int statusCode, String eTag) {
                // The response may arrive after onDestroy has cleared the adapter.
                if (mAdapter == null)
                    return;
                SectorInfo sectorInfo = SectorInfo.fromJSON(response);
                // A null parse keeps the current rows, but dataLoaded still runs so the refresh
                // indicator stops.
                if (sectorInfo != null) {
                    mAdapter.setData(sectorInfo.getDataList());
                }
                SectorPerformanceFragment.this.dataLoaded();
            }
        }, false, null);
    }

    @Override
    public void dataLoaded() {
        super.dataLoaded();
        mUpdateTime.setText(String.format(Tools.getInstance().getString(R.string.update_time_at), DateHelper.getInstance()
            .getCurrentTime(false, 0)));
        mIsFirstLoad = false;
    }

    @Override
    protected void setPageGA() {
        if (mIsFromMyStock) {
            TrackerHelper.sendView("My Stock");
        } else {
            TrackerHelper.sendView("Sector", mIndustryName, 8);
        }
    }

    /**
     * The banner is loaded into the list view itself.
     */
    @Override
    protected void refreshBanner() {
        loadBanner(AdConfig.TrendsROS, mListView);
    }
}
