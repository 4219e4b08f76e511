/*
 * Shows a paged stock list for the exchange named by the "type" argument. A list header holds two
 * list-toggle buttons, a pager of quota chart images and rise/flat/drop bars for two markets, and
 * a list footer shows a parity rate. onResume clears the list and calls loadData, which starts two
 * independent requests: initBarChart fetches the counts behind the bars, and loadStockList fetches
 * one page of stocks plus a "bound" object whose remain values feed the chart pager that loadChart
 * builds. The toggle buttons and refreshPage reset to page 1 and reload, while onBottom appends
 * the next page. listRequestId makes only the latest list request's callbacks take effect, and
 * listLoading blocks paging while that request is in flight.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.AHChartAdapter;
import com.ralvolin.finance.adapter.ChartAdapter;
import com.ralvolin.finance.adapter.SHSZHKStockListAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.ChartRanges;
import com.ralvolin.finance.data.SHSZHKStockItem;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShSzHkStockDetailFragment extends BaseRefreshFragment<ListView> {

    private static final String TAG = "ShSzHkStockDetailFragment";
    private ListView mListView;
    private ViewPager pager;
    private CirclePageIndicator indicator;

    private Button shanghai_stock_list_btn, hk_stock_list_btn;

    private TextView hk_stock_performance_tv, shanghai_stock_performance_tv, hk_stock_rise_tv, hk_stock_flat_tv, hk_stock_drop_tv,
            sh_stock_rise_tv, sh_stock_flat_tv, sh_stock_drop_tv, parity_rate_tv;

    /**
     * Rows gathered across all loaded pages; reloadData and onResume empty it, and each successful
     * page appends to it before it is handed to the adapter.
     */
    private ArrayList<SHSZHKStockItem> stockList;
    private SHSZHKStockListAdapter stockListAdapter;

    /**
     * Both flags gate hideProgressBar; imageLoading starts true and is cleared only by a chart
     * adapter success callback.
     */
    private boolean mIsLoading = false;
    private boolean imageLoading = true;

    /**
     * "H" lists the HK side and "S" lists the market named by type; type is compared with "SH" and
     * "SZ", and most two-way branches treat any value other than "SH" as Shenzhen.
     */
    private String hkOrShanghai = "H",
                type = "SH";

    /**
     * Remain values are kept as parsed from the response and divided by 100000000 only for
     * display; CNYHKDRatio is shown inverted as the parity rate.
     */
    private float CNYHKDRatio, hkShRemain, shHkRemain, hkSzRemain, szHkRemain;

    /**
     * One-based page sent as pageNo; it is stepped back when a later page fails or comes back
     * without stocks, so the next onBottom asks for the same page again.
     */
    private int currentPage = 1;

    /**
     * Incremented for every list request; a callback whose captured id no longer matches is
     * ignored, so a slow page from an earlier toggle cannot be applied to the current list.
     */
    private int listRequestId = 0;
    private boolean listLoading = false;

    /**
     * Empty instances are created in onActivityCreated so updateBarChartView has values to read
     * even if the trend response fails to parse; a successful response replaces all three.
     */
    private ChartRanges hkChartRanges, shChartRanges, szChartRanges;

    /**
     * The exchange code is stored under "type", which onActivityCreated reads back before any view
     * setup uses it.
     */
    public static ShSzHkStockDetailFragment newInstance(String exchange) {
        ShSzHkStockDetailFragment fragment = new ShSzHkStockDetailFragment();
        Bundle args = new Bundle();
        args.putString("type", exchange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_szh, container, false);
    }

    @Override
    protected void refreshPage() {
        reloadData();
        initBarChart();
    }

    @Override
    public void onStart() {
        super.onStart();
        setPageGA();
        refreshBanner();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle extras = getArguments();
        type = extras.getString("type");

        hkChartRanges = new ChartRanges();
        shChartRanges = new ChartRanges();
        szChartRanges = new ChartRanges();

        findAllViewById();

        mListView.setOnScrollListener(this);

        initView();

        stockList = new ArrayList<>();

        stockListAdapter = new SHSZHKStockListAdapter();

        mListView.setAdapter(stockListAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (stockListAdapter == null || mListView == null || getLifecycleActivity() == null)
                    return;

                // The position counts header rows, so the header count is subtracted; with one
                // header, tapping the first stock row gives position 1 and adapter index 0.
                SHSZHKStockItem item = (SHSZHKStockItem) stockListAdapter.getItem(position - mListView.getHeaderViewsCount());
                if (item != null) {
                    StockDetailActivity.start(getLifecycleActivity(), item.getCode());
                }
            }

        });

    }

    @Override
    public void onDestroy() {
        // The adapter's banner is cleared before the reference is dropped, and the click listener
        // checks for null because of this.
        if (stockListAdapter != null) {
            stockListAdapter.clearBanner(true);
            stockListAdapter = null;
        }

        super.onDestroy();
    }

    private void findAllViewById() {
        // The pull-to-refresh wrapper supplies the inner ListView that gets headers, footer,
        // adapter and listeners.
        mListView = ((PullToRefreshListView) getRefreshView()).getRefreshableView();
    }

    private void initView() {

        View header = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.szh_header, null);
        // Added as not selectable, so the header does not act as a list item.
        mListView.addHeaderView(header, null, false);

        hk_stock_list_btn = (Button) header.findViewById(R.id.hk_stock_list_btn);
        shanghai_stock_list_btn = (Button) header.findViewById(R.id.shanghai_stock_list_btn);

        hk_stock_performance_tv = (TextView) header.findViewById(R.id.hk_stock_performance_tv);
        shanghai_stock_performance_tv = (TextView) header.findViewById(R.id.shanghai_stock_performance_tv);

        pager = (ViewPager) header.findViewById(R.id.stock_basic_chart_pager);
        indicator = (CirclePageIndicator) header.findViewById(R.id.stock_basic_chart_indicator);

        // "SH" gets the Shanghai label and any other type gets the Shenzhen one.
        if (type.equals("SH"))
            shanghai_stock_performance_tv.setText(R.string.shanghai_stock_performance);
        else
            shanghai_stock_performance_tv.setText(R.string.shenzhen_stock_performance);

        handleBtn();

        shanghai_stock_list_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("SH"))
                    TrackerHelper.sendEvent("ui_action", "button_press", "SH_Connect_SH_list");
                else
                    TrackerHelper.sendEvent("ui_action", "button_press", "SZ_Connect_SZ_list");

                // Switching lists starts again from page 1; handleBtn then restyles both buttons
                // to mark the selection.
                hkOrShanghai = "S";
                currentPage = 1;
                reloadData();
                handleBtn();
            }
        });

        hk_stock_list_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("SH"))
                    TrackerHelper.sendEvent("ui_action", "button_press", "SH_Connect_HK_list");
                else
                    TrackerHelper.sendEvent("ui_action", "button_press", "SZ_Connect_HK_list");

                // Same reset as the other button, but it selects the HK list.
                hkOrShanghai = "H";
                currentPage = 1;
                reloadData();
                handleBtn();
            }
        });

        hk_stock_rise_tv = (TextView) header.findViewById(R.id.hk_stock_rise_tv);
        hk_stock_flat_tv = (TextView) header.findViewById(R.id.hk_stock_flat_tv);
        hk_stock_drop_tv = (TextView) header.findViewById(R.id.hk_stock_drop_tv);
        sh_stock_rise_tv = (TextView) header.findViewById(R.id.sh_stock_rise_tv);
        sh_stock_flat_tv = (TextView) header.findViewById(R.id.sh_stock_flat_tv);
        sh_stock_drop_tv = (TextView) header.findViewById(R.id.sh_stock_drop_tv);

        // The footer is also not selectable; its parity text is filled by loadStockList once the
        // bound data arrives.
        View footer = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.szh_list_footer, null, false);
        mListView.addFooterView(footer, null, false);

        ViewGroup loadingWrap = (ViewGroup) footer.findViewById(R.id.loading_wrap);
        parity_rate_tv = (TextView) footer.findViewById(R.id.parity_rate_tv);

        // The footer's own loading area is hidden.
        loadingWrap.setVisibility(View.GONE);

    }

    /**
     * Both requests run independently, so the bars and the list can finish in either order.
     */
    public void loadData() {
        initBarChart();
        loadStockList();
    }

    public void loadChart() {
        // A fresh adapter is built on each call, which comes after every list response, so the
        // labels always use the latest remain values.
        AHChartAdapter adapter = new AHChartAdapter();
        adapter.setListener(new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String msg) {
                hideProgressBar();
                Log.e(TAG, "response onError: " + msg);
            }

            @Override
            public void onSuccess(String character, int statusCode, String msg) {
                // Only a success clears imageLoading, so after an error the overridden
                // hideProgressBar keeps the bar showing.
                imageLoading = false;
                hideProgressBar();
            }
        });

        adapter.clearAll();

        if (type.equals("SH")) {
            // Two pages are added for "SH" and two for "SZ"; any other type leaves the pager
            // empty. The remain is divided by 100000000 and shown with two decimals, for example
            // 250000000 becomes "2.50".
            adapter.addImageView(StockHelper.getInstance().getSHSZHKChartImageUrl(0, ".SQUOTA.HS", 2),
                    String.format(Tools.getInstance().getString(R.string.hk_sh_remain), String.format(Locale.US, "%.2f", hkShRemain / 100000000)));
            adapter.addImageView(StockHelper.getInstance().getSHSZHKChartImageUrl(0, "NBDQBAL", 2),
                    String.format(Tools.getInstance().getString(R.string.sh_hk_remain), String.format(Locale.US, "%.2f", shHkRemain / 100000000)));
        } else if (type.equals("SZ")) {
            adapter.addImageView(StockHelper.getInstance().getSHSZHKChartImageUrl(0, ".SQUOTA.HZ", 2),
                    String.format(Tools.getInstance().getString(R.string.hk_sz_remain), String.format(Locale.US, "%.2f", hkSzRemain / 100000000)));
            adapter.addImageView(StockHelper.getInstance().getSHSZHKChartImageUrl(0, "NBSZDQBAL", 2),
                    String.format(Tools.getInstance().getString(R.string.sz_hk_remain), String.format(Locale.US, "%.2f", szHkRemain / 100000000)));
        }
        adapter.setItemClickListener(new ChartAdapter.OnItemClickListener() {
            @Override
            public void onClick() {

            }
        });
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }

    public void initBarChart() {
        // The response is expected to hold "HKStock", "SHStock" and "SZStock" objects, each with
        // "chartRanges".
        createHttpConnection(Config.getFinanceAPIPath(Config.API_AfeAHStocksTrend, null), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String msg) {
                // A failed request leaves the bars as they were and ends the refresh state.
                showErrorMessage();
                dataLoaded();
            }

            @Override
            public void onSuccess(String character, int statusCode, String msg) {
                try {
                    JSONObject rObj = new JSONObject(character);
                    // getJSONObject throws JSONException for a missing key rather than returning
                    // null, so an absent "HKStock" goes to the catch block, which redraws the bars
                    // with the ranges already held.
                    if (rObj.getJSONObject("HKStock") != null) {
                        hkChartRanges = new ChartRanges(rObj.getJSONObject("HKStock").getJSONObject("chartRanges"));
                        shChartRanges = new ChartRanges(rObj.getJSONObject("SHStock").getJSONObject("chartRanges"));
                        szChartRanges = new ChartRanges(rObj.getJSONObject("SZStock").getJSONObject("chartRanges"));

                        updateBarChartView();
                    }

                } catch (JSONException e) {
                    updateBarChartView();
                    e.printStackTrace();
                }
            }
        }, false, null);
    }

    public void loadStockList() {
        RequestParams stockParams = new RequestParams();
        // The "type" parameter is HKStock for the HK list and otherwise depends on the exchange; a
        // type that is neither "SH" nor "SZ" sends no "type" parameter.
        stockParams.put("pageNo", Integer.toString(currentPage));

        if (hkOrShanghai.equals("H"))
            stockParams.put("type", "HKStock");
        else {
            if (type.equals("SH"))
                stockParams.put("type", "SHStock");
            else if (type.equals("SZ"))
                stockParams.put("type", "SZStock");
        }

        // The id is taken before the request starts, so a callback can tell whether a newer
        // request has replaced it.
        final int requestId = ++listRequestId;
        listLoading = true;
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetAHList, stockParams), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String msg) {
                // For the current request, a failure beyond page 1 steps the page back; if page 3
                // fails, currentPage returns to 2 and the next onBottom asks for page 3 again.
                if (requestId != listRequestId)
                    return;
                listLoading = false;
                if (currentPage > 1)
                    currentPage--;
                showErrorMessage();
                dataLoaded();
            }

            @Override
            public void onSuccess(String character, int statusCode, String msg) {
                if (requestId != listRequestId)
                    return;
                listLoading = false;
                try {
                    JSONObject rObj = new JSONObject(character);
                    // optJSONObject returns null for a missing key, so a missing quota entry makes
                    // the following optString call throw a NullPointerException, and an empty
                    // remain makes parseFloat throw. Both land in the generic catch, which ends
                    // the refresh without rebuilding the chart.
                    JSONObject bound = rObj.optJSONObject("bound");
                    if (bound != null) {
                        hkShRemain = Float.parseFloat(bound.optJSONObject(".SQUOTA.HS").optString("remain"));
                        shHkRemain = Float.parseFloat(bound.optJSONObject("NBDQBAL").optString("remain"));

                        hkSzRemain = Float.parseFloat(bound.optJSONObject(".SQUOTA.HZ").optString("remain"));
                        szHkRemain = Float.parseFloat(bound.optJSONObject("NBSZDQBAL").optString("remain"));

                        // The chart is rebuilt before the ratio is parsed, so new remain values
                        // reach the pager even if the ratio turns out to be invalid.
                        loadChart();

                        CNYHKDRatio = Float.parseFloat(bound.optString("CNYHKDRatio"));
                        // The ratio is inverted and shown with five decimals; a ratio of 1.25
                        // gives "0.80000".
                        parity_rate_tv.setText(String.format(Tools.getInstance().getString(R.string.parity_rate), String.format(Locale.US, "%.5f", 1.f / CNYHKDRatio)));

                        JSONArray stockArr = rObj.optJSONArray("stocks");
                        if (stockArr != null) {
                            // Rows are appended without checking for duplicates, so the list grows
                            // page by page until reloadData or onResume clears it.
                            for (int i = 0; i < stockArr.length(); i++) {

                                JSONObject stockobj = stockArr.getJSONObject(i);
                                SHSZHKStockItem item = new SHSZHKStockItem(stockobj);
                                stockList.add(item);
                            }
                            stockListAdapter.setData(stockList);
                        } else if (currentPage > 1) {
                            // Past the last page the rows already shown are kept.
                            currentPage--;
                        } else {
                            // A response with bound but no "stocks" array on the first page
                            // empties the list.
                            stockList.clear();
                            stockListAdapter.setData(stockList);

                            Toast.makeText(GlobalApp.getInstance(), "沒有資料", Toast.LENGTH_SHORT).show();
                        }
                        // Every path inside the bound branch ends the refresh here once the stocks
                        // are handled.
                        dataLoaded();
                    } else {
                        // Without "bound", the list is left unchanged and the chart is rebuilt
                        // from the remain values already held.
                        loadChart();
                        dataLoaded();

                    }
                } catch (JSONException e) {
                    // Malformed JSON also rebuilds the chart from the earlier remains, while other
                    // exceptions only end the refresh.
                    loadChart();
                    dataLoaded();
                    e.printStackTrace();
                } catch (Exception e) {
                    dataLoaded();
                    e.printStackTrace();
                }
            }
        }, false, null);
    }

    public void updateBarChartView() {

        // Each bar has zero width and a weight from getWeight, so LinearLayout shares the row
        // among the three segments in proportion to their weights; the total is cast to int first.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, getWeight((int) hkChartRanges.getTotal(), hkChartRanges.getUp()));
        LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, getWeight((int) hkChartRanges.getTotal(), hkChartRanges.getFlat()));
        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, getWeight((int) hkChartRanges.getTotal(), hkChartRanges.getDown()));

        hk_stock_rise_tv.setLayoutParams(llp);
        hk_stock_flat_tv.setLayoutParams(llp1);
        hk_stock_drop_tv.setLayoutParams(llp2);

        hk_stock_rise_tv.setText(Integer.toString(hkChartRanges.getUp()));
        hk_stock_flat_tv.setText(Integer.toString(hkChartRanges.getFlat()));
        hk_stock_drop_tv.setText(Integer.toString(hkChartRanges.getDown()));

        // The second bar row uses the sh_ views for both exchanges and is filled from the Shanghai
        // or the Shenzhen ranges depending on type.
        if (type.equals("SH")) {
            LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, getWeight((int) shChartRanges.getTotal(), shChartRanges.getUp()));
            LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, getWeight((int) shChartRanges.getTotal(), shChartRanges.getFlat()));
            LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, getWeight((int) shChartRanges.getTotal(), shChartRanges.getDown()));

            sh_stock_rise_tv.setLayoutParams(llp3);
            sh_stock_flat_tv.setLayoutParams(llp4);
            sh_stock_drop_tv.setLayoutParams(llp5);

            sh_stock_rise_tv.setText(Integer.toString(shChartRanges.getUp()));
            sh_stock_flat_tv.setText(Integer.toString(shChartRanges.getFlat()));
            sh_stock_drop_tv.setText(Integer.toString(shChartRanges.getDown()));
        } else {
            LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, getWeight((int) szChartRanges.getTotal(), szChartRanges.getUp()));
            LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, getWeight((int) szChartRanges.getTotal(), szChartRanges.getFlat()));
            LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, getWeight((int) szChartRanges.getTotal(), szChartRanges.getDown()));

            sh_stock_rise_tv.setLayoutParams(llp3);
            sh_stock_flat_tv.setLayoutParams(llp4);
            sh_stock_drop_tv.setLayoutParams(llp5);

            sh_stock_rise_tv.setText(Integer.toString(szChartRanges.getUp()));
            sh_stock_flat_tv.setText(Integer.toString(szChartRanges.getFlat()));
            sh_stock_drop_tv.setText(Integer.toString(szChartRanges.getDown()));
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Every resume, not only the first, empties the list and reloads page 1 along with the bar
        // counts.
        stockList.clear();
        currentPage = 1;
        loadData();
    }

    @Override
    public void hideProgressBar() {
        // The parent's hide runs only when neither flag is set, so it waits on the chart image
        // load even after the list data has arrived.
        if (!mIsLoading && !imageLoading)
            super.hideProgressBar();
    }

    private void loadData(boolean mShowRefresh) {
        if (mIsLoading)
            return;

        if (mShowRefresh) {
            showProgressBar();
        }

        mIsLoading = true;
    }


    private void showErrorPage() {

        if (getView() == null)
            return;

        hideProgressBar();
        getView().findViewById(R.id.errorpage).setVisibility(View.VISIBLE);
    }

    private void handleBtn() {
        // The left button's label follows the exchange; the selected list gets the orange rounded
        // background and white text, and the other gets a transparent background and black text.
        if (type.equals("SH"))
            shanghai_stock_list_btn.setText(R.string.shanghai_stock_list);
        else
            shanghai_stock_list_btn.setText(R.string.shenzhen_stock_list);

        if (hkOrShanghai.equals("S")) {
            hk_stock_list_btn.setBackgroundResource(R.color.transparent);
            hk_stock_list_btn.setTextColor(Tools.getInstance().getColor(R.color.text_black));
            shanghai_stock_list_btn.setBackgroundResource(R.drawable.round_orange);
            shanghai_stock_list_btn.setTextColor(Tools.getInstance().getColor(R.color.text_white));
        } else {
            shanghai_stock_list_btn.setBackgroundResource(R.color.transparent);
            shanghai_stock_list_btn.setTextColor(Tools.getInstance().getColor(R.color.text_black));
            hk_stock_list_btn.setBackgroundResource(R.drawable.round_orange);
            hk_stock_list_btn.setTextColor(Tools.getInstance().getColor(R.color.text_white));
        }
    }

    public void reloadData() {
        // stockList is null until onActivityCreated, so a call made before then does nothing.
        if (stockList != null) {
            stockList.clear();
            currentPage = 1;
            loadStockList();
        }
    }

    @Override
    public void dataLoaded() {
        // Hides the progress bar, subject to the override's flags, and ends the pull-to-refresh
        // state.
        hideProgressBar();
        finishRefresh();
    }

    @Override
    public void onBottom() {
        // While a list request is in flight the page is not advanced, so repeated bottom events
        // cannot skip pages.
        if (listLoading)
            return;
        currentPage++;
        loadStockList();
    }

    @Override
    protected void setPageGA() {
        // "SH" reports the Shanghai view; any other type reports the Shenzhen view.
        if (type.equals("SH"))
            TrackerHelper.sendView("SHSZ-HK Connect", "SH_Connect", 8);
        else
            TrackerHelper.sendView("SHSZ-HK Connect", "SZ_Connect", 8);
    }

    @Override
    protected void refreshBanner() {
        // The banner is loaded into the list view and refreshed each time the fragment starts.
        loadBanner(AdConfig.AHListBottom, mListView);
    }

    /**
     * Returns value/total with a floor of 0.1 so small segments stay visible; with total 200 and
     * counts 150, 5 and 45 the weights are 0.75, 0.1 and 0.225. A total of 0 gives each segment
     * 0.33, so all three are equal.
     */
    public float getWeight(int total, int value) {
        if (total == 0) {
            return 0.33f;
        }
        float weight = (float) value / (float) total;
        if (weight < 0.1) {
            return 0.1f;
        }
        return weight;
    }
}
