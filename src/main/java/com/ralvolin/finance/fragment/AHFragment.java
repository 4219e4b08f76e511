/*
 * Shows a paged stock list in a sticky-header list view, loading 20 entries per request from the
 * finance API. The list footer holds a loading indicator and a parity-rate remark.
 * onActivityCreated wires the footer and click handling, then loads page 1. onBottom advances
 * mCurrentPage so loadData appends the next page, and refreshPage resets to page 1 after clearing
 * the adapter. The adapter is created on the first non-empty response with four banner slots, and
 * later responses are appended to it. A failed later page rolls mCurrentPage back, so the next
 * scroll to the bottom asks for the same page again.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.AHAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.AHListItem;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.PullToRefreshStickyListView;
import com.obmemex.finance.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AHFragment extends BaseRefreshFragment<StickyListHeadersListView> {
    private static final String TAG = "AHFragment";

    /**
     * One-based page index used to derive the request offset: skip = (page - 1) * 20, so page 3
     * requests skip 40.
     */
    private int mCurrentPage = 1;
    private StickyListHeadersListView mListView;
    private AHAdapter mAdapter;
    private ViewGroup loadingView;
    private TextView parityRateTextView;
    private TextView updateAtTopTextView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ah, container, false);
        return view;
    }

    @Override
    protected void refreshPage() {
        // The footer is shown again because an earlier short or empty page may have hidden it.
        loadingView.setVisibility(View.VISIBLE);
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

        if (getView() == null) {
            return;
        }
        // The cast requires the refresh view from the base class to be a
        // PullToRefreshStickyListView.
        mListView = ((PullToRefreshStickyListView) getRefreshView()).getRefreshableView();
        mListView.setOnScrollListener(this);
        updateAtTopTextView = getView().findViewById(R.id.last_updated);

        initListView();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (mAdapter == null || mListView == null) {
                    return;
                }
                // The click position counts header views, so they are subtracted to get the
                // adapter index; with one header, position 3 maps to item 2.
                AHListItem item = (AHListItem) mAdapter.getItem(position - mListView.getHeaderViewsCount());
                if (item != null) {
                    // The HCode is converted to an int and back to text before it is passed to the
                    // detail screen.
                    StockDetailActivity.start(getLifecycleActivity(), Integer.toString(Tools.getInstance().getIntValue(item.getHCode())));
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
    protected void setPageGA() {
        TrackerHelper.sendView("AH List");
    }

    @Override
    protected void refreshBanner() {
        if (mAdapter != null) {
            mAdapter.refreshBanner();
        }
        loadBanner(AdConfig.AHListBottom, mListView);
    }

    @Override
    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.clearBanner(true);
            // Clearing the field makes the null checks in the click handler and refreshBanner skip
            // work after destruction.
            mAdapter = null;
        }
        super.onDestroy();
    }

    private void initListView() {
        // add footer
        View footerView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.ah_list_footer, mListView.getWrappedList(), false);
        mListView.addFooterView(footerView);

        loadingView = footerView.findViewById(R.id.loading_wrap);
        parityRateTextView = footerView.findViewById(R.id.remark_parity_rate);
    }

    private void loadData() {

        RequestParams params = new RequestParams();
        // The page size of 20 here must stay equal to the 20 in the skip formula and in
        // checkIsEnd.
        params.put("number", Integer.toString(20));
        params.put("skip", Integer.toString((mCurrentPage - 1) * 20));
        params.put("type", "SHSZHKStock");

        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetAHList, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String url) {
                Log.e(TAG, "loadData - onError: " + url);
                // Only a failed first page shows the error message; a failed later page undoes the
                // increment from onBottom instead.
                if (mCurrentPage == 1) {
                    showErrorMessage();
                } else {
                    mCurrentPage--;
                }
                dataLoaded();
            }

            @Override
            public void onSuccess(String string, int statusCode, String url) {
                JSONArray stocks = null;
                // Stays 0 if parsing fails before the ratio is read, and is then shown as 0.00000
                // when bound was already parsed.
                double pairRate = 0.0f;
                JSONObject bound = null;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    bound = jsonObject.getJSONObject("bound");
                    // The displayed rate is the reciprocal of CNYHKDRatio; for example, a value of
                    // 0.9 gives about 1.11111.
                    pairRate = 1 / Tools.getInstance().getDoubleValue(bound.getString("CNYHKDRatio"));
                    stocks = jsonObject.getJSONArray("stocks");
                } catch (Exception e) {
                    Log.e(TAG, "" + e.getMessage());
                }

                if (bound != null) {
                    // Locale.US keeps the decimal separator a dot whatever the device locale is.
                    parityRateTextView.setText(String.format(Tools.getInstance().getString(R.string.parity_rate), String.format(Locale.US, "%.5f", pairRate)));
                }

                if (stocks != null) {
                    // An empty page means there is nothing more to load, so the loading footer is
                    // hidden and the list is left as it is.
                    if (stocks.length() <= 0) {
                        loadingView.setVisibility(View.GONE);
                    } else if (mAdapter == null) {
                        // The adapter is created only from the first non-empty page, and the
                        // banner slot indexes are handed to AHAdapter.addBanner.
                        mAdapter = new AHAdapter(stocks);

                        mAdapter.addBanner(2, AdConfig.AHListCellSmall);
                        mAdapter.addBanner(8, AdConfig.AHListCellLarge);
                        mAdapter.addBanner(16, AdConfig.AHList3rdCell);
                        mAdapter.addBanner(22, AdConfig.AHList4thCell);

                        mListView.setAdapter(mAdapter);

                        checkIsEnd(stocks.length());
                    } else {
                        mAdapter.addData(stocks);

                        checkIsEnd(stocks.length());
                    }
                }

                dataLoaded();
            }
        }, false, null);
    }

    /**
     * A page shorter than 20 marks the end: 13 items hides the footer. Exactly 20 keeps the
     * footer, and if the next request then returns nothing, the empty-array branch in onSuccess
     * hides it.
     */
    private void checkIsEnd(int length) {
        if (length > 0 && length < 20) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dataLoaded() {
        super.dataLoaded();

        // This runs after every load, whether it succeeded or failed, so the label always shows
        // the time of the latest attempt.
        String updateAt = String.format(Tools.getInstance().getString(R.string.update_at),
                DateHelper.getInstance().getCurrentTime(false,
                        0L));
        updateAtTopTextView.setText(updateAt);
    }

    @Override
    public void onBottom() {
        // The increment happens before the request, so onError can roll it back.
        mCurrentPage++;
        startLoadData(false);
        loadData();
    }
}
