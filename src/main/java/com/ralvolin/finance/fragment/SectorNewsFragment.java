/*
 * Shows a paged news list for a set of stock codes, with ad banners mixed into the list. It runs
 * in one of two modes. If the fragment was given arguments, it uses the stock codes passed in.
 * Otherwise it asks the host SectorActivity for the industry name and data, then takes every code
 * from that data. reloadData sends one request per page, and the page is set by mCurrentPage.
 * Pull-to-refresh resets the page to 1, scrolling to the bottom moves to the next page, and a
 * failed later page rolls the counter back.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.adapter.NewsListXmlAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.IndustryData;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.data.SectorInfo;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.ui.SectorActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;

public class SectorNewsFragment extends BaseRefreshFragment<ListView> {

    private static final String TAG = "SectorNewsFragment";

    private ListView mNewsList;
    private NewsListXmlAdapter mNewsListAdapter;

    /**
     * Codes whose news is requested, joined into one query; null or empty means no request is sent
     * and loading simply ends.
     */
    private List<String> mStockCode;

    /**
     * Fragment argument - NewsList:用於多股新聞
     */
    private static final String ARG_STOCK_CODES = "ARG_STOCK_CODES";

    /**
     * Fragment argument - section name
     */
    private static final String ARG_SECTION_NAME = "ARG_SECTION_NAME";

    /**
     * True selects the stock-code mode; false means codes and the section name come from the host
     * SectorActivity once its industry data arrives.
     */
    private boolean mIsFromMyStock = false;
    private String mSectionName;
    /**
     * One-based page number; getSkip turns it into the row offset sent to the server.
     */
    private int mCurrentPage = 1;


    /**
     * Returns a new instance of this fragment for the given stock codes
     * and section name.
     */
    public static SectorNewsFragment newInstance(ArrayList<String> stockCodes, String sectionName) {
        SectorNewsFragment fragment = new SectorNewsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInViewPager", true);
        args.putStringArrayList(ARG_STOCK_CODES, stockCodes);
        args.putString(ARG_SECTION_NAME, sectionName);
        fragment.setArguments(args);
        return fragment;
    }

    public SectorNewsFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any argument bundle switches to stock-code mode, and newInstance always supplies one, so
        // a default-constructed fragment is the only way into sector mode.
        if (getArguments() != null) {
            mIsFromMyStock = true;
            mStockCode = getArguments().getStringArrayList(ARG_STOCK_CODES);
            mSectionName = getArguments().getString(ARG_SECTION_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sector_news, container, false);
    }

    @Override
    protected void refreshPage() {
        // Restarts at page 1 and empties the adapter before requesting, so the fresh first page
        // replaces the old rows instead of being appended after them.
        hideFooterLoadingFromListView(mNewsList);
        mCurrentPage = 1;
        if (mNewsListAdapter != null) {
            mNewsListAdapter.clearData(false);
        }
        startLoadData(false);
        reloadData(mStockCode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() == null) {
            return;
        }

        // The real ListView sits inside the pull-to-refresh wrapper; the adapter and listeners go
        // on that inner view.
        mNewsList = ((PullToRefreshListView) getRefreshView()).getRefreshableView();

        mNewsListAdapter = new NewsListXmlAdapter(true);
        mNewsListAdapter.addBanner(2, AdConfig.TrendsNewsCellSmall);
        mNewsListAdapter.addBanner(8, AdConfig.TrendsNewsCellLarge);
        mNewsListAdapter.addBanner(16, AdConfig.TrendsNews3rdCell);
        mNewsListAdapter.addBanner(22, AdConfig.TrendsNews4thCell);
        mNewsList.setAdapter(mNewsListAdapter);

        mNewsList.setOnScrollListener(this);
        mNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Click positions include header views, so the header count is subtracted first;
                // the adapter's getItemIndex then maps the row to an index into getData, which may
                // differ because banner rows are mixed in.
                NewsDetailActivity.startOldFormat(getLifecycleActivity(),
                        mNewsListAdapter.getData(),
                        mNewsListAdapter.getItemIndex(position - mNewsList.getHeaderViewsCount()),
                        true,
                        R.string.tabmenu_sector);
            }
        });


        startLoadData(true);
        // Stock-code mode can request at once, while sector mode has to wait for the host's
        // industry data to supply the codes.
        if (mIsFromMyStock) {
            reloadData(mStockCode);
        } else {
            mSectionName = getIndustryName();
            loadData();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // View tracking is split by mode: sector mode reports on every start, and stock-code mode
        // reports only when its pager page becomes visible.
        if (!mIsFromMyStock) {
            TrackerHelper.sendView("Sector", mSectionName, 8);
            refreshBanner();
        }
    }


    @Override
    public void onPageVisible() {
        super.onPageVisible();
        if (mIsFromMyStock) {
            TrackerHelper.sendView("My Stock");
            refreshBanner();
        }
    }

    @Override
    protected void setPageGA() {
    }


    @Override
    protected void refreshBanner() {
        if (mNewsListAdapter != null) {
            mNewsListAdapter.refreshBanner();
        }
        loadBanner(AdConfig.TrendsROS, mNewsList);
    }

    @Override
    public void onDestroy() {
        if (mNewsListAdapter != null) {
            mNewsListAdapter.clearBanner(true);
            mNewsListAdapter = null;
        }

        if (mNewsList != null) {
            mNewsList.setOnScrollListener(null);
            mNewsList.setOnItemClickListener(null);
            mNewsList = null;
        }
        super.onDestroy();
    }

    private void loadData() {
        getIndustryData(new SectorActivity.OnIndustryListener() {
            @Override
            public void onSuccess(SectorInfo sectorInfo) {
                // If reading the industry data throws, the error is logged and data stays null, so
                // no news request is made.
                IndustryData data = null;
                try {
                    data = sectorInfo.getIndustryData();
                } catch (Exception e) {
                    Log.e(TAG, "loadData: " + e.getMessage());
                }
                if (data != null) {
                    mStockCode = data.getAllCode();
                    reloadData(mStockCode);
                }
            }
        });
    }

    private void getIndustryData(SectorActivity.OnIndustryListener listener) {
        // When the host is not a SectorActivity, the listener is never called and nothing loads.
        if (getLifecycleActivity() instanceof SectorActivity) {
            ((SectorActivity) getLifecycleActivity()).getIndustryData(listener);
        }
    }

    private String getIndustryName() {
        if (getLifecycleActivity() instanceof SectorActivity) {
            return ((SectorActivity) getLifecycleActivity()).getIndustryName();
        }
        return null;
    }

    private void reloadData(List<String> stockCodes) {
        // With no codes there is nothing to ask for, so the loading state is closed straight away.
        if (stockCodes == null || stockCodes.size() <= 0) {
            dataLoaded();
            return;
        }

        showFooterLoadingFromListView(mCurrentPage, mNewsList);

        RequestParams params = new RequestParams();
        // Codes are joined with "^" before URL encoding; for example, ["2330","2317"] becomes
        // "2330^2317".
        params.put("stocklist", StringHelper.getInstance().urlEncode(TextUtils.join("^", stockCodes)));
        params.put("skip", getSkip());
        params.put("number", getPageSize());
        createHttpConnection(Config.getFinanceAPIPath(Config.API_NewsList, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {
                Log.e(TAG, "loadData - onError: " + message);

                // A failed first page shows the error view. A failed later page steps mCurrentPage
                // back, so the next bottom scroll asks for the same page again.
                if (mCurrentPage == 1) {
                    showErrorMessage();
                } else {
                    mCurrentPage--;
                }
                dataLoaded();
            }

            @Override
            public void onSuccess(String response, int statusCode, String message) {
                ArrayList<NewsDetailItem> dataList = NewsDetailItem.fromXML(response);
                // New rows are appended after earlier pages; checkDataIsEnd then looks at this
                // batch to decide whether more pages remain.
                mNewsListAdapter.addData(dataList);

                checkDataIsEnd(dataList, mNewsList);
                dataLoaded();
            }
        }, false, null);
    }

    public String getSkip() {
        // Offset is (page − 1) × 20; page 1 gives "0" and page 3 gives "40". The 20 must match
        // getPageSize.
        return String.valueOf((mCurrentPage - 1) * 20);
    }

    public String getPageSize() {
        return String.valueOf(20);
    }

    @Override
    public void onBottom() {
        // Advances before requesting. onError undoes this step if the request fails.
        mCurrentPage++;
        startLoadData(false);
        reloadData(mStockCode);
    }

}
