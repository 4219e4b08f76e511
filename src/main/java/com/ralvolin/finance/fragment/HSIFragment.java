/*
 * Shows the Hang Seng Index screen: a quote panel, a pager of index chart images, several web
 * panels and a list of CBBC rows for either the call or the put side. onActivityCreated binds
 * views, wires the buttons, spinner, orientation listener and chart adapter, then calls
 * reloadData, which reads the index quotes kept by HeaderFragment, fills the quote panel and
 * charts, and ends by calling getCBBCData. getCBBCData requests rows for the current side and
 * range and rebuilds bullBearHolder from the response. The isLoading and imageLoading flags
 * together decide when the progress bar may hide, and cbbcRequestId lets only the newest CBBC
 * response touch the screen.
 */
package com.ralvolin.finance.fragment;

import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.adapter.ChartAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.StockQuoteItem;
import com.ralvolin.finance.ui.StockChartActivity;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomWebView;
import com.ralvolin.finance.view.PullToRefreshStickyScrollView;
import com.ralvolin.finance.view.StickyScrollView;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Pull-to-refresh fragment over a StickyScrollView. Any pull refresh goes through refreshPage into
 * the same reloadData path as the first load.
 */
public class HSIFragment extends BaseRefreshFragment<StickyScrollView> {
    private static final String TAG = "HSIFragment";

    /**
     * Kept from onCreateView so getCBBCData can inflate CBBC rows later, long after the inflate
     * call has returned.
     */
    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    private PullToRefreshStickyScrollView mRefreshView;
    private StickyScrollView mScrollView;

    private Button btnTitleCall, btnTitlePut;
    private TextView lblClockCurrentTime;
    private TextView hsiPriceCloseTextView;
    private TextView hsiPriceOpenTextView;
    private TextView hsiPriceHighTextView;
    private TextView hsiPriceLowTextView;
    private TextView hsiVolumeTextView;
    private TextView hsiFundFlowTextView;
    private TextView txtCurrentPrice, txtPriceChangeTextView, txtPercentChangeTextView;
    private ViewPager pager;
    private CirclePageIndicator indicator;
    private CustomWebView mCbbcOutstanding, mMoneyFlow;
    /**
     * CBBC side sent as the request "type": "C" for the call button, "P" for the put button, and
     * it also picks which button handleCbbcBtn highlights.
     */
    private String bearOrBull = "C";
    /**
     * True while quote or CBBC data is being loaded; reloadData returns at once while it is set,
     * and hideProgressBar will not hide the bar until it is cleared.
     */
    private boolean isLoading = false;
    /**
     * Grows by one on each CBBC request; a callback whose captured id no longer matches was
     * overtaken by a newer request and is ignored.
     */
    private int cbbcRequestId = 0;
    /**
     * Starts true and is cleared only by the chart adapter callbacks or a CBBC error, so the
     * progress bar stays up until the chart images report back.
     */
    private boolean imageLoading = true;
    private ViewGroup bullBearHolder;
    private Spinner _spinner;
    /**
     * Range sent as "rang"; it is always a multiple of 100 set from the spinner position, and the
     * default 600 maps to spinner index 5.
     */
    private int iRange = 600;
    private TextView mRemark;
    private CustomWebView mCalendar;

    /**
     * The first two stored index quotes; itemHsi points to whichever of them has stock code "HSI",
     * and that item is passed to the chart screen.
     */
    private StockQuoteItem itemA;
    private StockQuoteItem itemB;
    private StockQuoteItem itemHsi;
    private String stockCode = "HSI";

    private ChartAdapter _vpAdopter;
    /**
     * Opens the full-screen chart when the device is turned; it is enabled in onResume and
     * disabled in onPause and just before the chart starts.
     */
    private OrientationEventListener mOrientationEventListener;

    public HSIFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mInflater = inflater;
        this.mContainer = container;
        return inflater.inflate(R.layout.fragment_hsi, container, false);
    }

    @Override
    protected void refreshPage() {
        reloadData(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findAllViewById();
        mScrollView.setScrollViewListener(this);

        btnTitleCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bearOrBull = "C";
                handleCbbcBtn();
                getCBBCData(true);
            }
        });

        btnTitlePut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bearOrBull = "P";
                handleCbbcBtn();
                getCBBCData(true);
            }
        });

        // Sets the initial highlight for the default "C" side before any button has been tapped.
        handleCbbcBtn();

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getContext(), R.array.index_range_options, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Index of the last spinner option, used as the fallback when nothing is selected.
        final int iMax = spinnerAdapter.getCount() - 1;

        _spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // skip the selection callback fired when the adapter is first set
            private boolean firstTime = true;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (firstTime) {
                    firstTime = false;
                    return;
                }
                // Positions map to ranges in steps of 100: position 0 gives 100, and position 5
                // gives 600.
                iRange = ((i + 1) * 100);
                getCBBCData(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                _spinner.setSelection(iMax);
            }
        });
        _spinner.setAdapter(spinnerAdapter);

        // Uses the application context instead of the activity, and the listener fires for every
        // sensor orientation reading, not just for changes of screen rotation.
        mOrientationEventListener = new OrientationEventListener(GlobalApp.getInstance(), SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (StockChartActivity.canOpenChart(orientation)) {
                    startChart();
                }
            }
        };
        // Enabled only on devices that can report orientation; onResume later enables it without
        // this check.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }

        _vpAdopter = new ChartAdapter(GlobalApp.getInstance().getResources().getStringArray(R.array.stock_chart_names));
        // Both callbacks clear imageLoading and then try to hide the bar; the bar stays up if a
        // CBBC load is still running.
        _vpAdopter.setListener(new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String errMessage) {
                imageLoading = false;
                hideProgressBar();
                showErrorMessage();

                Log.e(TAG, "response onError: " + errMessage);
            }

            @Override
            public void onSuccess(String response, int requestType, String requestKey) {
                imageLoading = false;
                hideProgressBar();
            }
        });

        // The first load shows the progress bar, unlike a pull refresh.
        reloadData(true);
    }

    /**
     * Does nothing until a HSI quote exists, because the chart screen is given itemHsi as its
     * data.
     */
    private void startChart() {
        if (getLifecycleActivity() == null || mOrientationEventListener == null || itemHsi == null) {
            return;
        }

        // Disabled first so that the orientation readings that keep arriving while the activity
        // opens cannot start a second chart screen; onResume turns it back on.
        mOrientationEventListener.disable();
        Intent chartIntent = new Intent(getLifecycleActivity(), StockChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stockcode", stockCode);
        bundle.putParcelable("stockQuoteItemData", itemHsi);
        chartIntent.putExtras(bundle);
        startActivity(chartIntent);
    }

    private void findAllViewById() {
        // The refreshable view comes from the base class, and the scroll view inside it is the one
        // the ad banner and the scroll listener use.
        mRefreshView = (PullToRefreshStickyScrollView) getRefreshView();
        mScrollView = mRefreshView.getRefreshableView();
        mCalendar = (CustomWebView) getView().findViewById(R.id.market_index_roadmap_webview);
        bullBearHolder = (ViewGroup) getView().findViewById(R.id.bullBearHolder);
        _spinner = (Spinner) getView().findViewById(R.id.index_range_spinner);

        txtCurrentPrice = (TextView) getView().findViewById(R.id.txt_hsi_price_n);
        txtPriceChangeTextView = (TextView) getView().findViewById(R.id.txt_hsi_price_change);
        txtPercentChangeTextView = (TextView) getView().findViewById(R.id.txt_hsi_percent_change);

        btnTitleCall = (Button) getView().findViewById(R.id.btnTitleCall);
        btnTitlePut = (Button) getView().findViewById(R.id.btnTitlePut);
        lblClockCurrentTime = (TextView) getView().findViewById(R.id.lblClockCurrentTime);


        hsiPriceCloseTextView = (TextView) getView().findViewById(R.id.txt_hsi_price_close);
        hsiPriceOpenTextView = (TextView) getView().findViewById(R.id.txt_hsi_price_open);
        hsiPriceHighTextView = (TextView) getView().findViewById(R.id.txt_hsi_price_high);
        hsiPriceLowTextView = (TextView) getView().findViewById(R.id.txt_hsi_price_low);
        hsiVolumeTextView = (TextView) getView().findViewById(R.id.txt_hsi_volume);
        hsiFundFlowTextView = (TextView) getView().findViewById(R.id.txt_hsi_fund_flow);

        pager = (ViewPager) getView().findViewById(R.id.stock_basic_chart_pager);
        indicator = (CirclePageIndicator) getView().findViewById(R.id.stock_basic_chart_indicator);
        mCbbcOutstanding = (CustomWebView) getView().findViewById(R.id.cbbc_outstanding_webview);
        mMoneyFlow = (CustomWebView) getView().findViewById(R.id.moneyflow_webview);
        mRemark = (TextView) getView().findViewById(R.id.remark);

    }

    @Override
    public void onStart() {
        super.onStart();
        setPageGA();
        refreshBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns chart detection back on after startChart or onPause switched it off, and sets a
        // static flag on StockChartActivity each time the fragment resumes.
        if (mOrientationEventListener != null) {
            mOrientationEventListener.enable();
        }
        StockChartActivity.disableFirstOrientationEntrance = true;
    }

    @Override
    public void onPause() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the chart click listener, whose anonymous class holds a reference to this
        // fragment, before the adapter is dropped.
        if (_vpAdopter != null) {
            _vpAdopter.setItemClickListener(null);
            _vpAdopter = null;
        }
        super.onDestroy();
    }

    @Override
    public void hideProgressBar() {
        Timber.d("-278 , hideProgressBar : %s == %s", isLoading, imageLoading);

        // Both loads must be finished: when CBBC data arrives first, dataLoaded calls this with
        // imageLoading still true, and the bar hides later in the chart adapter callback.
        if (!isLoading && !imageLoading)
            super.hideProgressBar();
    }

    private void handleCbbcBtn() {
        // Exactly one button carries the orange background and white text; the other has no
        // background and black text.
        if (bearOrBull.equals("C")) {
            btnTitlePut.setBackgroundResource(0);
            btnTitlePut.setTextColor(Tools.getInstance().getColor(R.color.text_black));
            btnTitleCall.setBackgroundResource(R.drawable.round_orange);
            btnTitleCall.setTextColor(Tools.getInstance().getColor(R.color.text_white));
        } else {
            btnTitleCall.setBackgroundResource(0);
            btnTitleCall.setTextColor(Tools.getInstance().getColor(R.color.text_black));
            btnTitlePut.setBackgroundResource(R.drawable.round_orange);
            btnTitlePut.setTextColor(Tools.getInstance().getColor(R.color.text_white));
        }
    }

    private void reloadData(boolean showProgress) {
        // Stops a reload from starting while a load is already in progress.
        if (isLoading)
            return;

        // The adapter is null only after onDestroy, so a retry that fires after the fragment is
        // destroyed does nothing.
        if (_vpAdopter != null) {

            if (showProgress) {
                showProgressBar();
            }

            List<StockQuoteItem> indexItems = HeaderFragment.getStoredIndexQuote();
            // index quotes not available yet, retry later
            if (indexItems == null || indexItems.size() < 2) {
                // Polls every 3 seconds until HeaderFragment has at least two stored quotes. The
                // progress bar stays up meanwhile because the retry passes true.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        reloadData(true);
                    }
                }, 3000);
                return;
            }

            itemA = indexItems.get(0);
            itemB = indexItems.get(1);

            // A null quote ends the load and stops the refresh, but it skips this class's own
            // hideProgressBar check.
            if (itemA == null || itemB == null) {
                super.hideProgressBar();
                finishRefresh();
                return;
            }

            // The HSI quote may be either of the first two items; if neither has that code the
            // load ends without filling the screen.
            if ("HSI".equals(itemA.StockCode))
                itemHsi = itemA;
            else if ("HSI".equals(itemB.StockCode))
                itemHsi = itemB;
            else {
                super.hideProgressBar();
                finishRefresh();
                return;
            }

            // Set before getCBBCData so that a second reloadData arriving now is refused until the
            // CBBC response clears the flag.
            isLoading = true;

            // drop one trailing zero from the displayed prices
            txtCurrentPrice.setText(itemHsi.getNominalPrice().replaceFirst("0$", ""));
            // For example, "25123.40" is shown as "25123.4"; the percent change is wrapped in
            // parentheses instead.
            txtPriceChangeTextView.setText(itemHsi.getNetChange().replaceFirst("0$", ""));
            txtPercentChangeTextView.setText(String.format("(%s)",itemHsi.getPercentChange()));

            lblClockCurrentTime.setText(String.format(Tools.getInstance().getString(R.string.update_at),
                    DateHelper.getInstance().getCurrentTime(false, 0)));
            hsiPriceCloseTextView.setText(itemHsi.getClosePrice().replaceFirst("0$", ""));
            hsiPriceOpenTextView.setText(itemHsi.getOpeningPrice().replaceFirst("0$", ""));
            hsiPriceHighTextView.setText(itemHsi.getHighestPrice().replaceFirst("0$", ""));
            hsiPriceLowTextView.setText(itemHsi.getLowestPrice().replaceFirst("0$", ""));
            hsiVolumeTextView.setText(itemHsi.getDailyStockVolume());
            // Prefix taken from the sign flag and added to the absolute value, so a positive flow
            // with absolute value "1.2" is shown as "+1.2".
            String tempFundFlowRate = "";
            if (itemHsi.getFundFlowSignPositive()) {
                tempFundFlowRate = "+";
            } else {
                tempFundFlowRate = "-";
            }

            tempFundFlowRate += itemHsi.getAbsFundFlowValue();

            hsiFundFlowTextView.setText(tempFundFlowRate);

            int currentColor;
            // The up or down colour from the user settings is applied to the price, the change and
            // the percent change together.
            if (itemHsi.getPriceIsRised()) {
                currentColor = UserSettings.newInstance().getStocksUpColor();
            } else {
                currentColor = UserSettings.newInstance().getStocksDownColor();
            }

            txtCurrentPrice.setTextColor(currentColor);
            txtPriceChangeTextView.setTextColor(currentColor);
            txtPercentChangeTextView.setTextColor(currentColor);

            // 5 days, 3 months and 6 months charts
            _vpAdopter.clearAll();
            _vpAdopter.addImageView(StockHelper.getInstance().getStockChartImageUrl(0, stockCode, 0, "5"));
            _vpAdopter.addImageView(StockHelper.getInstance().getStockChartImageUrl(0, stockCode, 0, "3m"));
            _vpAdopter.addImageView(StockHelper.getInstance().getStockChartImageUrl(0, stockCode, 0, "6m"));

            // open the full screen chart
            _vpAdopter.setItemClickListener(new ChartAdapter.OnItemClickListener() {
                @Override
                public void onClick() {
                    // Clicking a chart opens it with orientation detection switched off, unlike
                    // startChart, and sets the static flag before the activity starts.
                    StockChartActivity.disableFirstOrientationChart = true;
                    Intent chartIntent = new Intent(getLifecycleActivity(), StockChartActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("stockcode", stockCode);
                    bundle.putBoolean("detectOrientation", false);
                    bundle.putParcelable("stockQuoteItemData", itemHsi);
                    chartIntent.putExtras(bundle);
                    startActivity(chartIntent);

                }
            });

            // Setting the adapter again on each reload makes the pager show the three freshly
            // added chart images.
            pager.setAdapter(_vpAdopter);
            indicator.setViewPager(pager);

            // The calendar panel loads an API path built with no parameters; the other two panels
            // load fixed addresses.
            mCalendar.setWebViewContent(Config.getFinanceAPIPath(Config.API_Calendar, null));
            mCbbcOutstanding.setWebViewContent("https://cdn.example/chart2017/cbbcChart.php?h=200&s=hsi&numbar=5");
            mMoneyFlow.setWebViewContent("https://hk.warrants.com/tc/now/mobile/warrantcbbcs-moneyflow");

            // Moves the spinner to the position that matches iRange, so 600 selects index 5.
            _spinner.setSelection(iRange / 100 - 1);

            // No progress bar here; reloadData has already shown one when it was asked to.
            getCBBCData(false);

        }
    }

    /**
     * Shared by the buttons, the spinner and reloadData. It does not check isLoading, so a new
     * request always starts and replaces any earlier one through the request id.
     */
    private void getCBBCData(boolean showProgress) {
        Timber.d("-407 , getCBBCData : %s", showProgress);
        if (showProgress)
            showProgressBar();
        isLoading = true;
        // For example, if "C" is tapped and then "P", the requests get ids 1 and 2, and a late
        // reply to request 1 is dropped because the counter is now 2.
        final int requestId = ++cbbcRequestId;

        RequestParams params = new RequestParams();
        params.put("type", bearOrBull);
        params.put("rang", Integer.toString(iRange));
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetCBBCHsi, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String errMessage) {
                // Only the newest request may change the flags or the view.
                if (requestId != cbbcRequestId) {
                    return;
                }
                isLoading = false;
                imageLoading = false;
                // imageLoading is cleared here as well, so a failed CBBC load does not leave the
                // progress bar waiting for chart images.
                httpOnFailure(mRefreshView);
            }

            @Override
            public void onSuccess(String response, int requestType, String requestKey) {
                if (requestId != cbbcRequestId) {
                    return;
                }

                // A null response or a fragment with no activity skips the rebuild; the flag is
                // still cleared, and the bar is touched only while attached.
                if (response != null && getLifecycleActivity() != null) {
                    final JSONObject tempResponseObj;
                    // Starts out empty, so bad JSON or a missing "CBBCInfos" key leads to the
                    // no-record row instead of an exception.
                    JSONArray responseArray = new JSONArray();
                    try {
                        tempResponseObj = new JSONObject(response);
                        if (tempResponseObj.has("CBBCInfos")) {
                            responseArray = tempResponseObj.getJSONArray("CBBCInfos");
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Old rows are removed before the new ones are added, so switching side or
                    // range never mixes the two lists.
                    bullBearHolder.removeAllViews();
                    final JSONArray tempdata = responseArray;
                    // An empty list shows a single centred message row in place of data rows.
                    if (tempdata == null || tempdata.length() <= 0) {
                        TextView noDataResult = new TextView(getContext());
                        noDataResult.setText(R.string.noCallPutRecord);
                        noDataResult.setPadding(20, 20, 20, 20);
                        noDataResult.setGravity(Gravity.CENTER_HORIZONTAL);
                        bullBearHolder.addView(noDataResult);
                    } else {
                        for (int i = 0; i < tempdata.length(); ++i) {
                            try {
                                final JSONObject jo = tempdata.getJSONObject(i);
                                final View view = mInflater.inflate(R.layout.list_row_cbbc, mContainer, false);
                                TextView stockID = (TextView) view.findViewById(R.id.stock_id);
                                TextView issuer = (TextView) view.findViewById(R.id.issuer);
                                TextView expireDate = (TextView) view.findViewById(R.id.expire_date);
                                TextView availableTradeDate = (TextView) view.findViewById(R.id.available_trade_day);
                                TextView callPrice = (TextView) view.findViewById(R.id.call_price);
                                TextView prevEffGearing = (TextView) view.findViewById(R.id.prev_eff_gearing);
                                TextView omvPercent = (TextView) view.findViewById(R.id.omv_percent);
                                TextView premPercent = (TextView) view.findViewById(R.id.prem_percent);

                                stockID.setText(jo.getString("stockID"));
                                issuer.setText(jo.getString("issuer"));
                                // Each hyphen in the expiry date is shown as a slash.
                                expireDate.setText(jo.getString("expireDate").replace("-", "/"));
                                availableTradeDate.setText(jo.getString("availableTradeDay"));

                                String callPriceText = jo.getString("callPrice");
                                // Keeps at most 8 characters: "18234.567891" becomes "18234.56",
                                // and Math.min keeps shorter strings whole instead of throwing.
                                callPrice.setText(callPriceText.substring(0, Math.min(8, callPriceText.length())));
                                prevEffGearing.setText(jo.getString("prevEffGearing"));
                                omvPercent.setText(jo.getString("omvPercent"));
                                premPercent.setText(jo.getString("premPercent"));

                                //onclick event
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // The stock id is read again from the captured row
                                            // object when the row is tapped, to open that stock's
                                            // detail screen.
                                            StockDetailActivity.start(getLifecycleActivity(), jo.getString("stockID"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                //add dynamic columns
                                // The response runs on the UI thread, so each row is added here,
                                // in the response's order, before dataLoaded() runs.
                                bullBearHolder.addView(view);
                            } catch (JSONException e) {
                                // A row with a missing field is skipped while the rest are still
                                // added; it may already be inflated but it is not attached.
                                e.printStackTrace();
                            }
                        }
                    }
                    // Called once after all rows are in place, whether or not any row failed to
                    // parse.
                    dataLoaded();
                    Timber.d("-504 , onSuccess : %s", 2);
                } else {
                    // Clears isLoading only; imageLoading is left to the chart callbacks.
                    isLoading = false;
                    if (getLifecycleActivity() != null) {
                        hideProgressBar();
                        finishRefresh();
                    }
                }
            }
        }, false, null);
    }

    @Override
    public void dataLoaded() {
        isLoading = false;
        hideProgressBar();
        finishRefresh();
        mRemark.setText(String.format("AFE買/沽資金流向由 N2N-AFE (Hong Kong) Limited提供及擁有\n恒指牛熊證街貨分布由瑞銀集團協辦\n數據最後更新時間: %s", DateHelper.getInstance().getCurrentTime(false, 0)));
    }

    @Override
    protected void setPageGA() {
        TrackerHelper.sendView("HSICBBC", "市場數據", 8);
    }

    @Override
    protected void refreshBanner() {
        loadBanner(AdConfig.HSIBottom, mScrollView);
    }
}
