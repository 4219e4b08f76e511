/*
 * Shows the full quote page for one stock code taken from the fragment arguments.
 * onActivityCreated normalises the code and caches the wrapper views. It waits for the menu and
 * promotion data before the quote request starts, and it requests the signal icons at the same
 * time. A successful quote goes to assignDataToLayout, which fills the header, chart pager,
 * type-specific detail table, lot calculator and CAS/VCM/A-H tabs, then arms an orientation
 * listener that opens the full-screen chart. Pull-to-refresh reruns the quote without clearing the
 * layout, and onStart refreshes the bottom banner each time.
 */
package com.ralvolin.finance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.adapter.ChartAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.FluctuatingStockIcons;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.data.StockQuoteItem;
import com.ralvolin.finance.services.NotificationService;
import com.ralvolin.finance.ui.StockChartActivity;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.CustomDialog;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.MyStockHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

import general.model.alert.AlertModel;
import general.util.BrowserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * 股票詳細報價
 */
public class StockDetailFragment extends BaseRefreshFragment<ScrollView> {

    private static final String TAG = "StockDetailFragment";

    /**
     * The scrollable content inside the pull-to-refresh wrapper. Detail tables are inflated
     * against it, refreshBanner pads its bottom while a promotion banner is shown, and onPause
     * resets that padding to zero.
     */
    private ScrollView mScrollView;

    /**
     * The hand-count input of the amount calculator. assignDataToLayout looks it up again on each
     * load and replaces its key listener, and onDestroy clears that listener.
     */
    private EditText mEditText;
    /**
     * Stays null until handleCasVCMStockA first runs. That null check is the only signal that tabs
     * still need building, so the tab set is fixed by the first quote that reaches it.
     */
    private TabLayout mTabs;
    /**
     * The previous-day fund-flow row. Only "h" codes keep it visible, and assignDataToLayout hides
     * it for every other type.
     */
    private RelativeLayout bothDetailCashFlowRL;

    private ViewGroup mCasWrapper;//集合競價
    private ViewGroup mVcmWrapper;//波動性調節

    private ViewGroup mStockAWrapper; //h股顯示a股資訊
    private ViewGroup mStockHWrapper; //a股票顯示h股資訊

    /**
     * Created together with mIndicator on the first successful load. Each later load keeps the
     * same adapter and only clears and refills its image list.
     */
    private ChartAdapter mChartAdopter;
    private CirclePageIndicator mIndicator;

    //-- promotion
    private ImageView mBottomBanner;

    /**
     * Set only when MenuInfo.load returns a non-null result. isPromotion can become true only at
     * that same moment, so code that checks isPromotion first never reads a null promoObj.
     */
    private MenuInfo promoObj;

    /**
     * Created once, after the first successful quote. The anonymous listener keeps the quote item
     * from that load for startChart. It is enabled in onResume and disabled in onPause, startChart
     * and onDestroy.
     */
    private OrientationEventListener mOrientationEventListener;
    /**
     * Starts true and turns false only when the chart adapter reports a loaded image.
     * hideProgressBar waits for this as well as for the quote request.
     */
    private boolean imageLoading = true;

    /**
     * The trimmed code used for quote requests, chart URLs, bookmark adds and analytics.
     * mStockCodeFull, derived from it, drives every checkStockType branch and bookmark lookup.
     */
    private String mStockCode;
    private String mStockCodeFull;

    //是否推廣 isPromotion
    private boolean isPromotion = false;

    /**
     * 自選股是否有變更
     */
    private boolean topicUpdated;

    /**
     * The last selected tab index. The first tab build passes it to selectedTab, and the tab
     * listener updates it on each selection.
     */
    private int mTabPosition = 0;
    /**
     * Parallel to the tab positions: the key at index i names the wrapper that tab i reveals. Tabs
     * are added in the order cas, vcm, then stocka or stockh. For a quote with only the VCM flag
     * and an A/H code on a non-"h" page, the list is ["vcm","stockh"], so tab 1 shows the H-share
     * wrapper.
     */
    private List<String> mTabsKey = new ArrayList<>();

    /**
     * Stores the code under the same extra key that onActivityCreated reads back. Renaming the key
     * in one place and not the other leaves mStockCode null, and the page then never loads.
     */
    public static StockDetailFragment newInstance(String stockCode) {
        Timber.d("-62 , newInstance : %s", stockCode);
        StockDetailFragment f = new StockDetailFragment();
        Bundle args = new Bundle();
        args.putString("com.ralvolin.finance.extra.STOCKCODE", stockCode);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is assumed to be non-null here, which holds when the fragment is built
        // through newInstance.
        mStockCode = getArguments().getString("com.ralvolin.finance.extra.STOCKCODE");

        // trimStockCode may return null. The check below then stops set-up before any view lookup,
        // request or listener is made.
        mStockCode = StockHelper.getInstance().trimStockCode(mStockCode, true);

        // With no code or no view, nothing is loaded and no listener is attached, so later
        // lifecycle callbacks only meet null fields and skip their work.
        if (mStockCode == null || getView() == null) {
            return;
        }

        //-- adjust stock code nature length
        mStockCodeFull = StockHelper.getInstance().fullStockCode(mStockCode);

        mBottomBanner = (ImageView) getView().findViewById(R.id.bottom_banner);

        TextView remarkText = (TextView) getView().findViewById(R.id.remarkText);

        // Only the "h" type gets the H-share delay remark. Every other type returned by
        // checkStockType, such as "sh" or "sz", gets the A-share remark.
        if (StockHelper.getInstance().checkStockType(mStockCodeFull).equals("h")) {
            remarkText.setText(R.string.StockLastDayFundFlowDelay2);
        } else {
            remarkText.setText(R.string.StockLastDayFundFlowDelayA);
        }

        // The base class holds the pull-to-refresh wrapper. The inner ScrollView is taken from it
        // because that is the view that scrolls, gets padded and serves as the inflation parent.
        mScrollView = ((PullToRefreshScrollView) getRefreshView()).getRefreshableView();
        mCasWrapper = (ViewGroup) getView().findViewById(R.id.cas_wrapper);
        mVcmWrapper = (ViewGroup) getView().findViewById(R.id.vcm_wrapper);
        mStockAWrapper = (ViewGroup) getView().findViewById(R.id.stock_a_wrapper);
        mStockHWrapper = (ViewGroup) getView().findViewById(R.id.stock_h_wrapper);
        bothDetailCashFlowRL = (RelativeLayout)getView().findViewById(R.id.both_detail_cash_flow);
        // The quote request starts only inside this callback, and it starts even when menuInfo is
        // null. The promotion flags are therefore settled before the quote's success handler calls
        // initPromotion.
        MenuInfo.load(new MenuInfo.OnMenuListener() {

            @Override
            public void onComplete(MenuInfo menuInfo) {
                if (menuInfo != null) {
                    promoObj = menuInfo;
                    isPromotion = promoObj.isPromotion();
                }
                loadData(true);
            }
        });
        // The signal-icon request does not wait for the menu callback. It runs alongside the quote
        // request and writes only to its own icon views.
        handleFluctuating();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both calls run on every start, so returning to this page resends the page view and
        // reloads the bottom banner.
        setPageGA();
        refreshBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener exists only after a successful quote, so a page still loading or in error
        // has nothing to re-enable.
        if (null != mOrientationEventListener) {
            mOrientationEventListener.enable();
        }
        // A static flag on StockChartActivity that this page sets each time it resumes. Other
        // screens share it through the class.
        StockChartActivity.disableFirstOrientationEntrance = true;
    }

    @Override
    public void onPause() {
        // Disabling here stops rotations made while another screen is in front from opening the
        // chart on behalf of this page.
        if (null != mOrientationEventListener) {
            mOrientationEventListener.disable();
        }
        if (null != mScrollView) {
            // Removes the bottom padding added when a promotion banner loaded. refreshBanner
            // applies it again on the next start if the banner still loads.
            mScrollView.setPadding(0, 0, 0, 0);
        }
        super.onPause();
    }

    @Override
    public void hideProgressBar() {
        // Hides the spinner only when the quote request has finished and the chart image has
        // loaded. Each of the two listeners calls this, so the spinner goes away when the second
        // one completes.
        if (!isLoading() && !imageLoading) {
            super.hideProgressBar();
        }
    }

    @Override
    protected void refreshPage() {
        // Pull-to-refresh passes false, so the current content stays on screen while the new quote
        // loads.
        loadData(false);
    }

    @Override
    public void onDestroy() {
        // Detaching listeners and dropping references keeps callbacks that are still queued from
        // touching views of a destroyed fragment.
        if (null != mEditText) {
            mEditText.setKeyListener(null);
            mEditText = null;
        }

        if (null != mChartAdopter) {
            mChartAdopter.setItemClickListener(null);
            mChartAdopter.setListener(null);
            mChartAdopter = null;
        }
        if (null != mOrientationEventListener) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
        if (null != mTabs) {
            mTabs.removeOnTabSelectedListener(mOnTabSelectedListener);
            mTabs = null;
            mOnTabSelectedListener = null;
        }
        // Bookmark changes made on this page trigger a single notification-service update when the
        // page is destroyed, not one per tap.
        if (topicUpdated) {
            NotificationService.onChanged(getContext(), false);
        }
        super.onDestroy();
    }

    private void loadData(boolean cleanLayout) {
        // Stops overlapping quote requests. startLoadData sets the loading state, and every path
        // of the listener below clears it through dataLoaded.
        if (isLoading()) {
            return;
        }

        startLoadData(cleanLayout);

        RequestParams params = new RequestParams();
        String finalStockCode;
        // Codes longer than five characters are converted through changeAStockCode before they are
        // sent. Codes of five or fewer characters, such as "00700", are sent as they are.
        if (mStockCode.length() > 5) {
            finalStockCode = StockHelper.getInstance().changeAStockCode(mStockCode);
            params.put("item", finalStockCode);
        } else {
            params.put("item", mStockCode);
        }

        Timber.d("-229 , loadData : %s", params);
        // The request goes to the quote endpoint. onError shows the error message, and onSuccess
        // parses the response as XML. Both paths call dataLoaded so that the next refresh is not
        // blocked.
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetAfeQuote, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {
                showErrorMessage();
                dataLoaded();
            }

            @Override
            public void onSuccess(String response, int code, String rawResponse) {
                // A missing or empty list shows the error page instead of the content. Otherwise
                // only the first quote in the list is used.
                ArrayList<StockQuoteItem> list = StockQuoteItem.fromXML(response);
                if (list == null || list.size() == 0) {
                    dataLoaded();
                    showErrorPage();
                    return;
                }

                final StockQuoteItem stockQuoteItem = list.get(0);
                //-- assign data to layout
                assignDataToLayout(stockQuoteItem);

                //-- detect stock chart orientation change
                if (mOrientationEventListener == null) {
                    // The listener is built with the app-wide GlobalApp instance as its context,
                    // and it fires at the UI sensor rate. It is built only once, so it keeps the
                    // quote item from this first successful load.
                    mOrientationEventListener = new OrientationEventListener(GlobalApp.getInstance(), SensorManager.SENSOR_DELAY_UI) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            // canOpenChart decides from the raw orientation angle. startChart
                            // disables the listener before it launches the chart, so a run of
                            // sensor events opens at most one chart activity.
                            if (StockChartActivity.canOpenChart(orientation)) {
                                //-- open stock chart activity on fullscreen
                                startChart(stockQuoteItem);
                            }

                        }
                    };
                }

                // Devices that cannot detect orientation never auto-open the chart. The chart can
                // still be opened by tapping it.
                if (mOrientationEventListener.canDetectOrientation()) {
                    mOrientationEventListener.enable();
                } else {
                    mOrientationEventListener.disable();
                }

                //init promotion
                initPromotion();

                // This is called last, after layout and promotion set-up, so isLoading stays true
                // until the page is fully filled.
                dataLoaded();
            }
        }, false, null);
    }

    /**
     * Skips missing ids and null values. One long list of calls can therefore serve every
     * detail-table layout: ids absent from the inflated table are ignored, and a null value leaves
     * the view's existing text in place.
     */
    private void bindingData(int id, String data) {
        if (getView() == null) {
            return;
        }

        TextView tv = (TextView) getView().findViewById(id);
        if (tv != null && data != null) {
            tv.setText(data);
        }
    }

    /**
     * Shows the wrapper for the chosen tab, then records its index so that selectedTab can restore
     * it on the first tab build. onDestroy removes this listener and nulls it.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            selectedTab(tab.getPosition());
            mTabPosition = tab.getPosition();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

    };

    /**
     * Fills the page in a fixed order: header, bookmark icons, price, update time, chart pager,
     * fund flow, extra tabs, type-specific detail table, table values, calculator and
     * inline-warrant block. The table values must come after the table is inflated, because
     * bindingData finds them through getView().
     */
    private void assignDataToLayout(final StockQuoteItem stockQuoteItemData) {
        if (getView() == null || stockQuoteItemData == null) {
            return;
        }

        //股票類型
        final StockQuoteItem.StockType stockType = stockQuoteItemData.Type;

        setActionBarTitle(stockQuoteItemData.getChineseName());

        // "sh" and "sz" codes get a localized connect label added after the full code. Other types
        // show the full code alone.
        if (StockHelper.getInstance().checkStockType(mStockCodeFull).equals("sh")) {
            bindingData(R.id.stockcode, mStockCodeFull + "(" + getString(R.string.ah_connect_sh) + ")");
        } else if (StockHelper.getInstance().checkStockType(mStockCodeFull).equals("sz")) {
            bindingData(R.id.stockcode, mStockCodeFull + "(" + getString(R.string.ah_connect_sz) + ")");
        } else {
            bindingData(R.id.stockcode, mStockCodeFull);
        }

        // Shows the connect icons that match the quote's icon index. Icons are only ever made
        // visible, and nothing here hides them again on refresh.
        handleAHConntect(stockQuoteItemData);

        bindingData(R.id.stockname, stockQuoteItemData.getChineseName());

        // Run again on each load. The add and remove icons are reset from the current bookmark
        // state, and their click listeners are replaced.
        initBookMark();


        TextView stockPriceTV = (TextView) getView().findViewById(R.id.stockprice);
        TextView stockChangeTV = (TextView) getView().findViewById(R.id.stockchange);
        TextView stockPercentTV = (TextView) getView().findViewById(R.id.stockpercent);
        TextView stockStopTV = (TextView) getView().findViewById(R.id.stock_stop);
        TextView updateTimeTV = (TextView) getView().findViewById(R.id.updated_time);


        stockPriceTV.setText(stockQuoteItemData.getNominalPrice());

        // A suspended quote hides the change and percentage fields and shows a status text
        // instead. A quote that is not suspended shows both fields coloured by its direction.
        if (!stockQuoteItemData.isSuspended) {
            stockChangeTV.setVisibility(View.VISIBLE);
            stockPercentTV.setVisibility(View.VISIBLE);
            stockChangeTV.setText(stockQuoteItemData.getNetChange());
            stockPercentTV.setText(String.format("(%s)", stockQuoteItemData.getPercentChange()));

            int color;
            // "h" codes use the H-share up/down colours and all other types use the A-share pair.
            // A quote that did not rise, including no change, takes the down colour.
            if (StockHelper.getInstance().checkStockType(mStockCodeFull).equals("h")) {
                if (stockQuoteItemData.getPriceIsRised()) {
                    color = UserSettings.newInstance().getStocksUpColor();
                } else {
                    color = UserSettings.newInstance().getStocksDownColor();
                }
            } else {
                if (stockQuoteItemData.getPriceIsRised()) {
                    color = UserSettings.newInstance().getStocksUpColorA();
                } else {
                    color = UserSettings.newInstance().getStocksDownColorA();
                }
            }


            stockPriceTV.setTextColor(color);
            stockChangeTV.setTextColor(color);
            stockPercentTV.setTextColor(color);

        } else {
            stockChangeTV.setVisibility(View.GONE);
            stockPercentTV.setVisibility(View.GONE);

            // Among suspended quotes, only the ordinary stock type shows stock_stop2. Warrants,
            // CBBCs and every other type show stock_killed2.
            if (StockQuoteItem.StockType.StockTypeStock.equals(stockType)) {
                stockStopTV.setText(R.string.stock_stop2);
            } else {
                stockStopTV.setText(R.string.stock_killed2);
            }

            stockStopTV.setVisibility(View.VISIBLE);
        }

        // The label shows the current device time at the moment of filling, not a time taken from
        // the quote. "h" codes get the real-time wording.
        if (StockHelper.getInstance().checkStockType(mStockCodeFull).equals("h")) {
            updateTimeTV.setText(String.format("%s %s", Tools.getInstance().getString(R.string.real_time_updated), DateHelper.getInstance().getCurrentTime(false, 0)));
        } else {
            updateTimeTV.setText(String.format("%s %s", Tools.getInstance().getString(R.string.time_updated), DateHelper.getInstance().getCurrentTime(false, 0)));
        }

        // The pager, its height and the indicator are set up once. The height comes from
        // ScreenHelper.getWidth with the factor 0.29, so it scales with screen width.
        if (mChartAdopter == null || mIndicator == null) {
            ViewPager chartPager = (ViewPager) getView().findViewById(R.id.stock_basic_chart_pager);
            ViewGroup.LayoutParams lp = chartPager.getLayoutParams();
            lp.height = ScreenHelper.getWidth(getLifecycleActivity(), 0.29f);
            mIndicator = (CirclePageIndicator) getView().findViewById(R.id.stock_basic_chart_indicator);

            mChartAdopter = new ChartAdapter(GlobalApp.getInstance().getResources().getStringArray(R.array.stock_chart_names));
            // A chart image success clears imageLoading so the spinner can hide. An error calls
            // hideProgressBar without clearing the flag.
            mChartAdopter.setListener(new HttpHelper.HttpHelperListener() {

                @Override
                public void onSuccess(String result, int responseCode, String rawResponse) {
                    imageLoading = false;
                    hideProgressBar();
                }

                @Override
                public void onError(String message) {
                    hideProgressBar();
                }
            });

            chartPager.setAdapter(mChartAdopter);
            mIndicator.setViewPager(chartPager);
        }

        // The image list is cleared before the three chart URLs are added, so a refresh replaces
        // the pages instead of appending to them. The URLs differ only in their period argument:
        // "5", "3m" and "6m".
        mChartAdopter.clearAll();
        mChartAdopter.addImageView(StockHelper.getInstance().getStockChartImageUrl(0, mStockCode, 0, "5"));
        mChartAdopter.addImageView(StockHelper.getInstance().getStockChartImageUrl(0, mStockCode, 0, "3m"));
        mChartAdopter.addImageView(StockHelper.getInstance().getStockChartImageUrl(0, mStockCode, 0, "6m"));
        // A tap sets StockChartActivity.disableFirstOrientationChart and passes
        // detectOrientation=false. The orientation-triggered path in startChart sets neither.
        mChartAdopter.setItemClickListener(new ChartAdapter.OnItemClickListener() {

            @Override
            public void onClick() {
                //-- disable auto open StockChartActivity
                StockChartActivity.disableFirstOrientationChart = true;

                Intent i = new Intent(getLifecycleActivity(), StockChartActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("stockcode", mStockCode);
                bundle.putBoolean("detectOrientation", false);
                bundle.putParcelable("stockQuoteItemData", stockQuoteItemData);
                i.putExtras(bundle);
                startActivity(i);
            }

        });
        //昨日資金流向
        String afeFlowAmt = stockQuoteItemData.getAbsFundFlowValue();
        // The absolute fund-flow value gets a sign from getFundFlowSignPositive. For example, an
        // absolute value "1.2" with a negative sign becomes "-1.2".
        if (stockQuoteItemData.getFundFlowSignPositive()) {
            afeFlowAmt = "+" + afeFlowAmt;
        } else {
            afeFlowAmt = "-" + afeFlowAmt;
        }

        // The fund-flow amount is bound only for "h" codes. For every other type the whole row is
        // hidden, so the amount is never shown.
        if (StockHelper.getInstance().checkStockType(mStockCodeFull).equals("h")) {
            bindingData(R.id.afeFlowAmt, afeFlowAmt);
        } else {
            bothDetailCashFlowRL.setVisibility(View.GONE);
        }


        // This runs on every load. Tabs are created only on the first call, and later calls only
        // rewrite the values inside the existing wrappers.
        handleCasVCMStockA(stockQuoteItemData);

        ViewGroup stockDetailTableLayout = (ViewGroup) getView().findViewById(R.id.detail_table);

        LayoutInflater inflater = LayoutInflater.from(GlobalApp.getInstance());
        View detailTable = null;


        //每股資料, 窩輪, 認股証
        if (StockQuoteItem.StockType.StockTypeWarrant.equals(stockType)) {
            // Warrant, CBBC and inline-warrant types each get their own table. Any other
            // instrument type gets the A-share table unless its code is "h", in which case it gets
            // the stock table.
            detailTable = inflater.inflate(R.layout.stock_detail_table_warrant2014, mScrollView, false);
            Timber.d("-457 , assignDataToLayout : %s", 1);
        } else if (StockQuoteItem.StockType.StockTypeCBBC.equals(stockType)) {
            detailTable = inflater.inflate(R.layout.stock_detail_table_cbbc2014, mScrollView, false);
            Timber.d("-460 , assignDataToLayout : %s", 2);
        } else if (StockQuoteItem.StockType.StockInlineWarrants.equals(stockType)) {
            detailTable = inflater.inflate(R.layout.stock_detail_table_inline_warrant, mScrollView, false);
            Timber.d("-463 , assignDataToLayout : %s", 3);
        } else {

            if (!StockHelper.getInstance().checkStockType(mStockCodeFull).equals("h")) {
                detailTable = inflater.inflate(R.layout.stock_detail_table_type_a, mScrollView, false);
                Timber.d("-467 , assignDataToLayout : %s", 4);
            } else {

                detailTable = inflater.inflate(R.layout.stock_detail_table_stock2014, mScrollView, false);
                Timber.d("-470 , assignDataToLayout : %s", 5);
            }

        }
        Timber.d("-469 , assignDataToLayout : %s == %s, tableView=%s", stockType, stockType, stockType);
        // Clearing before adding makes a refresh replace the table instead of stacking a second
        // copy under the first.
        stockDetailTableLayout.removeAllViews();
        stockDetailTableLayout.addView(detailTable);

        // Stays null for types other than warrant and CBBC, or for an unmatched direction.
        // bindingData then leaves the warrant-type field unchanged.
        String warrantType = null;

        // The same two direction values map to call/put labels for warrants and to cow/bear labels
        // for CBBCs.
        if (StockQuoteItem.StockType.StockTypeWarrant.equals(stockType)) {
            if (StockQuoteItem.WarrantDirection.WarrantTypeCallBull.equals(stockQuoteItemData.WarrantType)) {
                warrantType = Tools.getInstance().getString(R.string.warrantTypeCall);
            } else if (StockQuoteItem.WarrantDirection.WarrantTypePutBear.equals(stockQuoteItemData.WarrantType)) {
                warrantType = Tools.getInstance().getString(R.string.warrantTypePut);
            }
        } else if (StockQuoteItem.StockType.StockTypeCBBC.equals(stockType)) {
            if (StockQuoteItem.WarrantDirection.WarrantTypeCallBull.equals(stockQuoteItemData.WarrantType)) {
                warrantType = Tools.getInstance().getString(R.string.warrantTypeCow);
            } else if (StockQuoteItem.WarrantDirection.WarrantTypePutBear.equals(stockQuoteItemData.WarrantType)) {
                warrantType = Tools.getInstance().getString(R.string.warrantTypeBear);
            }
        }

        bindingData(R.id.stockhighestval, stockQuoteItemData.getHighestPrice());
        bindingData(R.id.stocklowestval, stockQuoteItemData.getLowestPrice());
        bindingData(R.id.openPriceVal, stockQuoteItemData.getOpeningPrice());
        bindingData(R.id.prevOpenVal, stockQuoteItemData.getClosePrice());
        bindingData(R.id.stockVolVal, stockQuoteItemData.getDailyStockVolume());
        bindingData(R.id.stockAmtVal, stockQuoteItemData.getDailyCashAmount());

        bindingData(R.id.monthAmtHighestVal, stockQuoteItemData.getMonthlyHigh());
        bindingData(R.id.monthAmtLowestVal, stockQuoteItemData.getMonthlyLow());
        bindingData(R.id.yearAmtHighestVal, stockQuoteItemData.getYearlyHigh());
        bindingData(R.id.yearAmtLowestVal, stockQuoteItemData.getYearlyLow());

        bindingData(R.id.stockAMaxPrice, stockQuoteItemData.getDailyUpperLimitPrice());
        bindingData(R.id.stockAMinPrice, stockQuoteItemData.getDailyLowerLimitPrice());


        bindingData(R.id.warrant_type_value, warrantType);
        bindingData(R.id.warrant_implied_volatility_value, stockQuoteItemData.getWarrantImpliedVolatility());
        bindingData(R.id.warrant_exe_price_value, stockQuoteItemData.getStrikePrice());
        bindingData(R.id.warrant_effective_gearing_value, stockQuoteItemData.getEffectiveGearing());
        bindingData(R.id.warrant_exchange_ratio_value, stockQuoteItemData.getConversionRatio());
        bindingData(R.id.warrant_outstanding_copies_value, stockQuoteItemData.getMarketVolume());
        bindingData(R.id.warrant_expire_date_value, stockQuoteItemData.getWarrantExpireDateStr());
        bindingData(R.id.warrant_outstanding_percent_value, stockQuoteItemData.getMarketVolumePercent());
        bindingData(R.id.warrant_remain_tradedate_value, stockQuoteItemData.AvailableTradeDay);
        bindingData(R.id.warrant_equity_premium_value, stockQuoteItemData.getPremiumPercent());
        bindingData(R.id.warrant_recover_price_value, stockQuoteItemData.getCallPrice());

        bindingData(R.id.warrant_lpp_avg_buy_price_txt, stockQuoteItemData.getLppAvgBuyPrice());
        bindingData(R.id.warrant_lpp_avg_sell_price_txt, stockQuoteItemData.getLppAvgSellPrice());
        bindingData(R.id.warrant_lpp_avg_buy_vol_txt, stockQuoteItemData.getLppBuyVolume());
        bindingData(R.id.warrant_lpp_avg_sell_vol_txt, stockQuoteItemData.getLppSellVolume());

        bindingData(R.id.ma10Val, stockQuoteItemData.getMovingAverage10D());
        bindingData(R.id.ma50Val, stockQuoteItemData.getMovingAverage50D());
        bindingData(R.id.pEVal, stockQuoteItemData.getPE());
        bindingData(R.id.pBVal, stockQuoteItemData.getPB());
        bindingData(R.id.ePSVal, stockQuoteItemData.getEPS());
        bindingData(R.id.dPSVal, stockQuoteItemData.getDPS());
        bindingData(R.id.lotSizeVal, stockQuoteItemData.getLotSize());
        bindingData(R.id.yieldVal, stockQuoteItemData.getYield());
        // Shows the bid and ask price spreads as "bid/ask". Unlike most fields here, this string
        // is never null, so it is always written if the view exists.
        bindingData(R.id.currentUnitVal, stockQuoteItemData.getBidPriceSpreadValue() + "/" + stockQuoteItemData.getAskPriceSpreadValue());

        String currencyString = null;
        // Only CNY, USD and HKD give a label. Any other enum value leaves currencyString null, and
        // the currency field keeps its current text.
        switch (stockQuoteItemData.Currency) {

            case StockCurrencyCNY:
                currencyString = "CNY";
                break;
            case StockCurrencyUSD:
                currencyString = "USD";
                break;
            case StockCurrencyHKD:
                currencyString = "HKD";
                break;
            default:
                break;
        }

        bindingData(R.id.currencyVal, currencyString);
        // The same lot size is written again by doAmountCalculate below.
        bindingData(R.id.perHandTotalStock, stockQuoteItemData.getLotSize());

        // The field is looked up again because the detail layout may have changed. Replacing the
        // key listener binds the calculator to the quote item of this load.
        mEditText = (EditText) getView().findViewById(R.id.numberinput);
        mEditText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter recalculates, and it consumes the event. All other
                // keys and key-ups return false so that normal typing still works.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        doAmountCalculate(mEditText, stockQuoteItemData);
                        return true;
                    }
                }

                return false;
            }
        });

        // Runs once straight away, so the amount matches the current field content before the user
        // presses Enter.
        doAmountCalculate(mEditText, stockQuoteItemData);

        //界內界外
        bindingData(R.id.upper_limit_price, stockQuoteItemData.getUpperLimitPrice());
        // Like the other inline-warrant fields, these ids exist only in the inline-warrant table,
        // so bindingData skips them for other types.
        bindingData(R.id.lower_limit_price, stockQuoteItemData.getLowerLimitPrice());
        bindingData(R.id.average_price, stockQuoteItemData.getAveragePrice());
        bindingData(R.id.expected_return_rate, stockQuoteItemData.getExpectedReturnRate());
        bindingData(R.id.potential_loss_rate, stockQuoteItemData.getPotentialLossRate());
        bindingData(R.id.interval_width, stockQuoteItemData.getIntervalWidth());
        StockQuoteItem.InlineWarrant inlineWarrant = stockQuoteItemData.getInlineWarrant();
        TextView inlineWarrantTitle = (TextView) getView().findViewById(R.id.inline_warrant_title);

        // Orange marks the first label and purple the second. The value below uses the same
        // pairing: purple when isOutside() is true, orange otherwise.
        int purple = Color.parseColor("#C100E6");
        int orange = Color.parseColor("#FF9000");
        if (inlineWarrantTitle != null) {
            // In this six-character string, span [0,2) covers the two characters before "/" and
            // span [4,6) covers the two after the newline. Index 2 is the slash and index 3 is the
            // line break, and they keep the default colour.
            SpannableString ss = new SpannableString("界內/\n界外");
            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(orange);
            ss.setSpan(orangeSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan purpleSpan = new ForegroundColorSpan(purple);
            ss.setSpan(purpleSpan, 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inlineWarrantTitle.setText(ss);
        }

        // Found only when the inline-warrant table is inflated, so for all other types this block
        // is skipped.
        TextView inlineWarrantValue = (TextView) getView().findViewById(R.id.inline_warrant_value);
        if (inlineWarrantValue != null) {
            inlineWarrantValue.setText(inlineWarrant.getValue());
            inlineWarrantValue.setTextColor(
                    inlineWarrant.isOutside() ? purple : orange);

        }
    }

    /**
     * The bookmark state is checked with the full code. The add icon and the remove icon are
     * always shown one at a time.
     */
    private void initBookMark() {
        final View view = getView();
        if (view == null) {
            return;
        }

        final MyStockHelper helper = MyStockHelper.getInstance();
        final ImageView bookmark = (ImageView) view.findViewById(R.id.bookmark);
        final ImageView removeBookmark = (ImageView) view.findViewById(R.id.remove_bookmark);

        if (helper.has(mStockCodeFull)) {
            bookmark.setVisibility(View.GONE);
            removeBookmark.setVisibility(View.VISIBLE);
        } else {
            removeBookmark.setVisibility(View.GONE);
            bookmark.setVisibility(View.VISIBLE);
        }

        // add returns false when the bookmark cannot be added. The icons then stay as they are and
        // a long toast shows the limit message. topicUpdated is set in both branches.
        bookmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (helper.add(mStockCode)) {
                    topicUpdated = true;
                    bookmark.setVisibility(View.GONE);
                    removeBookmark.setVisibility(View.VISIBLE);
                } else {
                    topicUpdated = true;
                    Toast.makeText(GlobalApp.getInstance(), R.string.bookmarkLimit, Toast.LENGTH_LONG).show();
                }
            }
        });

        // Removes by the full code, then swaps the icons back. topicUpdated makes onDestroy notify
        // the notification service.
        removeBookmark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                helper.remove(mStockCodeFull);
                topicUpdated = true;
                removeBookmark.setVisibility(View.GONE);
                bookmark.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Calculate amount
     *
     * @param editText 手数
     * @param data     股票報價資料
     */
    private void doAmountCalculate(EditText editText, StockQuoteItem data) {
        // Also returns when the view is gone. This matters because the Enter-key listener can fire
        // after this method's views would otherwise be used.
        if (null == editText || null == data || null == getView()) {
            return;
        }

        String hand = editText.getText().toString().trim();

        // An empty or non-positive entry is reset to 1 hand, and anything above 1000 is clamped to
        // 1000. Both cases show the range alert. The empty check comes first, so parseDouble never
        // sees an empty string.
        if (hand.equals("") || hand.length() == 0 || Double.parseDouble(hand) <= 0) {
            editText.setText("1");

            AlertModel.showAlert(getLifecycleActivity(), null,
                    R.string.handNumberEnterRange, R.string.confirm);
            hand = "1";
        } else if (Double.parseDouble(hand) > 1000) {
            //-- 手數上限
            hand = "1000";
            editText.setText(hand);

            AlertModel.showAlert(getLifecycleActivity(), null,
                    R.string.handNumberEnterRange, R.string.confirm);
        }

        // Starts at 1.0, and the try keeps 1.0 if parsing fails.
        double handNo = 1.0;
        try {
            handNo = Double.parseDouble(hand);
        } catch (Exception e) {
        }

        // The total is lot size times hands times nominal price, rounded to one decimal place. For
        // example, 100 shares × 1 hand × 1.2346 gives 123.46, ×10 gives 1234.6, which rounds to
        // 1235, ÷10 gives 123.5.
        double total = data.LotSize * handNo * data.NominalPrice;
        total = Math.round(total * 10d) / 10d;

        TextView totalStock = (TextView) getView().findViewById(R.id.perHandTotalStock);
        TextView totalAmount = (TextView) getView().findViewById(R.id.calamount);
        TextView Currency = (TextView) getView().findViewById(R.id.calcurrency);

        // Non-"h" types get the RMB currency label. For "h" codes the currency label keeps
        // whatever the layout already shows.
        if (!StockHelper.getInstance().checkStockType(mStockCodeFull).equals("h")) {
            Currency.setText(getString(R.string.currency_rmb));
        }

        totalStock.setText(data.getLotSize());
        // The rounded total is formatted with Chinese magnitude units by numberToChiUnit.
        totalAmount.setText(Tools.getInstance().numberToChiUnit(total));
    }

    private void startChart(StockQuoteItem stockQuoteItemData) {
        // Returns if the listener is gone, which happens after onDestroy. This covers a sensor
        // event delivered late.
        if (null == mOrientationEventListener || stockQuoteItemData == null) {
            return;
        }

        // Disabling first means that further rotation events cannot start a second chart. onResume
        // turns the listener back on when the user returns.
        mOrientationEventListener.disable();

        // No chart is started for a missing or finishing activity, and the listener stays disabled
        // until the next onResume.
        if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing()) {
            Timber.d("-690 , startChart : %s", 111);
            Intent i = new Intent(getLifecycleActivity(), StockChartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("stockcode", mStockCode);
            bundle.putParcelable("stockQuoteItemData", stockQuoteItemData);
            i.putExtras(bundle);

            startActivity(i);
        } else {
            Timber.d("-706 , startChart : %s", 222);
        }

    }


    /**
     * 收市競價、市調機制及A/H股報價分頁
     *
     * @param stockQuoteItemData 股票報價資料
     */
    private void handleCasVCMStockA(StockQuoteItem stockQuoteItemData) {

        // Needs a view because every tab and wrapper is looked up through getView().
        if (null == getView()) {
            return;
        }
        //第一次才創建TAB
        boolean isFirstCreate = false;
        // The first call finds the tab layout and marks this as the first build. Tabs and keys are
        // added only in that pass, so mTabsKey stays aligned with the tab positions.
        if (null == mTabs) {
            mTabs = (TabLayout) getView().findViewById(R.id.cas_cvm_a_tab);
            isFirstCreate = true;
        }

        // When the CAS flag is set, the reference price, the price bounds, the indicative
        // equilibrium price and volume, and the order imbalance are written on every load. On the
        // first build a tab is added for them.
        if (stockQuoteItemData.getCasFlag()) {
            if (isFirstCreate) {
                mTabs.addTab(mTabs.newTab().setText(("收市競價")));
                mTabsKey.add("cas");
            }


            //收市競價
            TextView casReferencePrice = (TextView) getView().findViewById(R.id.cas_reference_price);
            TextView casLowerUpperPrice = (TextView) getView().findViewById(R.id.cas_lower_upper_price);
            TextView casIEPIEV = (TextView) getView().findViewById(R.id.cas_iep_iev);
            TextView casCIDirection = (TextView) getView().findViewById(R.id.cas_order_imbalance_quantity_direction);

            casReferencePrice.setText(stockQuoteItemData.getCasReferencePrice());
            casLowerUpperPrice.setText(String.format("%s / %s", stockQuoteItemData.getCasUpperPrice(), stockQuoteItemData.getCasLowerPrice()));
            casIEPIEV.setText(String.format("%s / %s", stockQuoteItemData.getCasIEP(), stockQuoteItemData.getCasIEV()));
            casCIDirection.setText(String.format("%s / %s", stockQuoteItemData.getCasOrderImbalanceQuantity(),
                    stockQuoteItemData.getCasOrderImbalanceDirection()));
        }

        // When the VCM flag is set, the reference price, the price bounds and the cooling-off
        // start and end times are written. On the first build a tab is added for them.
        if (stockQuoteItemData.getVcmFlag()) {
            if (isFirstCreate) {
                mTabs.addTab(mTabs.newTab().setText("市調機制"));
                mTabsKey.add("vcm");
            }
            TextView vcmReferencePrice = (TextView) getView().findViewById(R.id.vcm_reference_price);
            TextView vcmUpperLowerPrice = (TextView) getView().findViewById(R.id.vcm_lower_upper_price);
            TextView vcmStartTime = (TextView) getView().findViewById(R.id.vcm_cooling_start_time);
            TextView vcmCoolingTime = (TextView) getView().findViewById(R.id.vcm_cooling_end_time);

            vcmReferencePrice.setText(stockQuoteItemData.getVcmReferencePrice());
            vcmUpperLowerPrice.setText(String.format("%s / %s", stockQuoteItemData.getVcmUpperPrice(), stockQuoteItemData.getVcmLowerPrice()));
            vcmStartTime.setText(stockQuoteItemData.getVcmCoolingStartTime());
            vcmCoolingTime.setText(stockQuoteItemData.getVcmCoolingEndTime());
        }


        //A股對應H股
        //H股顯示A股
        if (stockQuoteItemData.AHAStockCode != null) {
            // An "h" page gets an A-share tab and every other page gets an H-share tab. This
            // choice is made once, together with the matching key.
            if (isFirstCreate) {
                //股票A/H 股處理
                if (StockHelper.getInstance().checkStockType(mStockCodeFull).equals("h")) {
                    mTabs.addTab(mTabs.newTab().setText("A股報價"));
                    mTabsKey.add("stocka");
                } else {
                    mTabs.addTab(mTabs.newTab().setText("H股報價"));
                    mTabsKey.add("stockh");
                }
            }
            // Runs on each load while an A/H code is present. Each call sends two more requests:
            // one for the counterpart quote and one for the exchange rate.
            if (StockHelper.getInstance().checkStockType(mStockCodeFull).equals("h")) {
                handleStockA(stockQuoteItemData);
            } else {
                handleStockH(stockQuoteItemData);
            }
        }


        // The listener and the container appear only on the first build, and only if at least one
        // tab was added. Quotes without CAS, VCM or an A/H code leave the section hidden.
        if (mTabsKey.size() > 0 && isFirstCreate) {
            mTabs.addOnTabSelectedListener(mOnTabSelectedListener);
            ViewGroup wrapper = (ViewGroup) getView().findViewById(R.id.cas_cvm_stock_a_wrapper);
            wrapper.setVisibility(View.VISIBLE);

            // Applies the saved position so the first build shows one wrapper. The tab layout's
            // own default selection may not send a selection event.
            selectedTab(mTabPosition);
            // With a single tab the indicator height is set to zero. With several tabs, every tab
            // view except the last gets a right margin. The margin is the padding dimension
            // truncated to int and then doubled, so 15.5px becomes 30.
            if (mTabsKey.size() == 1) {
                mTabs.setSelectedTabIndicatorHeight(0);
            } else {

                ViewGroup slidingTabStrip = (ViewGroup) mTabs.getChildAt(0);


                int sideMargin = (int) getResources().getDimension(R.dimen.common_padding_left_right) * 2;
                for (int i = 0; i < slidingTabStrip.getChildCount() - 1; i++) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) slidingTabStrip.getChildAt(i).getLayoutParams();
                    layoutParams.rightMargin = sideMargin;
                }
            }

        }
    }

    /**
     * Each key shows exactly one of the four wrappers and hides the other three. pos must be
     * smaller than the key count; an unknown key changes nothing.
     */
    private void selectedTab(int pos) {
        if (mTabsKey != null && mTabsKey.size() > 0) {
            String key = mTabsKey.get(pos);
            switch (key) {
                case "cas":
                    mVcmWrapper.setVisibility(View.GONE);
                    mStockAWrapper.setVisibility(View.GONE);
                    mStockHWrapper.setVisibility(View.GONE);
                    mCasWrapper.setVisibility(View.VISIBLE);
                    break;
                case "vcm":
                    mCasWrapper.setVisibility(View.GONE);
                    mStockAWrapper.setVisibility(View.GONE);
                    mStockHWrapper.setVisibility(View.GONE);
                    mVcmWrapper.setVisibility(View.VISIBLE);
                    break;
                case "stocka":
                    mCasWrapper.setVisibility(View.GONE);
                    mVcmWrapper.setVisibility(View.GONE);
                    mStockAWrapper.setVisibility(View.VISIBLE);
                    mStockHWrapper.setVisibility(View.GONE);

                    break;
                case "stockh":
                    mCasWrapper.setVisibility(View.GONE);
                    mVcmWrapper.setVisibility(View.GONE);
                    mStockAWrapper.setVisibility(View.GONE);
                    mStockHWrapper.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    /**
     * On an H-share page this shows the linked A share. The code label gets an "sh"/"sz" connect
     * suffix, and tapping it opens the detail page for that A-share code.
     */
    private void handleStockA(final StockQuoteItem stockQuoteItemData) {
        if (null == getView()) {
            return;
        }
        final String stockACode = stockQuoteItemData.getAHAStockCode();
        TextView number = (TextView) getView().findViewById(R.id.stock_a_number);
        if (StockHelper.getInstance().checkStockType(stockACode).equals("sh")) {
            number.setText(stockACode + "(" + getString(R.string.ah_connect_sh) + ")");
        } else if (StockHelper.getInstance().checkStockType(stockACode).equals("sz")) {
            number.setText(stockACode + "(" + getString(R.string.ah_connect_sz) + ")");
        } else {
            number.setText(stockACode);
        }

        number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StockDetailActivity.start(getLifecycleActivity(), stockACode);
            }
        });

        TextView premium = (TextView) getView().findViewById(R.id.stock_a_premium);

        // A premium of zero or more gets a "+" and the up colour. The text is sign, value and "%",
        // so a premium of 12.5 shows as "+12.5%".
        String premiumStr = "";
        if (stockQuoteItemData.AHAStockPremium >= 0) {
            premiumStr = "+";
            premium.setTextColor(UserSettings.newInstance().getStocksUpColor());
        } else {
            premium.setTextColor(UserSettings.newInstance().getStocksDownColor());
        }
        //溢價
        premium.setText(String.format("%s%s%%", premiumStr, stockQuoteItemData.getAHAStockPremium()));

        //港元兌人民幣匯率
        handleCNYToHKD();

        //股票A的報價
        RequestParams params = new RequestParams();
        params.put("item", stockACode);
        // The counterpart response is used only for its suspension flag. The price, change and
        // percentage shown all come from the A/H fields of this page's quote.
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetAfeQuote, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(String response, int code, String rawResponse) {
                // Returns if the page is gone or nothing came back. A response that does not parse
                // still shows the remark and counts as not suspended.
                if (null == getView() || null == response) {
                    return;
                }

                // The connect remark is made visible as soon as any response arrives, whether or
                // not it parses into a quote.
                ViewGroup remarkLayout = (ViewGroup) getView().findViewById(R.id.ah_connect_remark_wrap);
                remarkLayout.setVisibility(View.VISIBLE);

                ArrayList<StockQuoteItem> list = StockQuoteItem.fromXML(response);
                boolean isSuspended = false;
                if (list != null && list.size() > 0) {
                    isSuspended = list.get(0).isSuspended;
                }


                //股票A的價格
                TextView stockChange = (TextView) getView().findViewById(R.id.stock_a_price);

                if (!isSuspended) {
                    String symbol = "";

                    // A change of zero or more gets a "+" and the A-share up colour. The text
                    // reads price, two spaces, signed change and percentage, for example "10.20
                    // +0.15 (1.49%)".
                    if (stockQuoteItemData.AHAStockPriceChange >= 0) {
                        symbol = "+";
                        stockChange.setTextColor(UserSettings.newInstance().getStocksUpColorA());
                    } else {
                        stockChange.setTextColor(UserSettings.newInstance().getStocksDownColorA());
                    }

                    stockChange.setText(String.format("%s  %s%s (%s%%)", stockQuoteItemData.getAHAStockNominalPrice(), symbol,
                            stockQuoteItemData.getAHAStockPriceChange(), stockQuoteItemData.getAHAStockPercentage()));
                } else {
                    // A suspended counterpart shows its nominal price in grey followed by the
                    // suspended wording, with no change figures.
                    stockChange.setTextColor(Tools.getInstance().getColor(R.color.bg_color_gray));
                    stockChange.setText(String.format("%s %s", stockQuoteItemData.getAHAStockNominalPrice(),
                            Tools.getInstance().getString(R.string.stock_stop2)));

                }

            }
        }, false, null);
    }

    /**
     * On a non-"h" page this shows the linked H share. The counterpart code must be all digits
     * because Integer.parseInt pads it.
     */
    private void handleStockH(final StockQuoteItem stockQuoteItemData) {
        if (null == getView()) {
            return;
        }

        final String stockHCode = stockQuoteItemData.getAHAStockCode();
        TextView number = (TextView) getView().findViewById(R.id.stock_h_number);

        // The code is zero-padded to five digits with the US locale, so "700" shows as "00700".
        // The click handler below opens the detail page with the same padded code.
        number.setText(String.format(Locale.US, "%05d", Integer.parseInt(stockHCode)));

        number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StockDetailActivity.start(getLifecycleActivity(), String.format(Locale.US, "%05d", Integer.parseInt(stockHCode)));
            }
        });
        TextView premium = (TextView) getView().findViewById(R.id.stock_ah_premium);

        String premiumStr = "";
        // Follows the same sign and format as handleStockA, but uses the H-share colour pair
        // because the figure belongs to an H-share quote.
        if (stockQuoteItemData.AHAStockPremium >= 0) {
            premiumStr = "+";
            premium.setTextColor(UserSettings.newInstance().getStocksUpColor());
        } else {
            premium.setTextColor(UserSettings.newInstance().getStocksDownColor());
        }

        //溢價
        premium.setText(String.format("%s%s%%", premiumStr, stockQuoteItemData.getAHAStockPremium()));

        //港元兌人民幣匯率
        handleCNYToHKD();

        //股票H的報價
        RequestParams params = new RequestParams();
        params.put("item", stockHCode);
        // As in handleStockA, the response only decides the suspension state. The figures shown
        // come from this page's quote.
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetAfeQuote, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(String response, int code, String rawResponse) {
                if (null == getView() || null == response) {
                    return;
                }

                ViewGroup remarkLayout = (ViewGroup) getView().findViewById(R.id.ah_connect_remark_wrap);
                remarkLayout.setVisibility(View.VISIBLE);

                ArrayList<StockQuoteItem> list = StockQuoteItem.fromXML(response);
                boolean isSuspended = false;
                if (list != null && list.size() > 0) {
                    isSuspended = list.get(0).isSuspended;
                }

                //股票H的價格
                TextView stockChange = (TextView) getView().findViewById(R.id.stock_h_price);
                if (!isSuspended) {
                    String symbol = "";

                    // A change of zero or more gets a "+". This counterpart uses the H-share up
                    // and down colours.
                    if (stockQuoteItemData.AHAStockPriceChange >= 0) {
                        symbol = "+";
                        stockChange.setTextColor(UserSettings.newInstance().getStocksUpColor());
                    } else {
                        stockChange.setTextColor(UserSettings.newInstance().getStocksDownColor());
                    }

                    stockChange.setText(String.format("%s  %s%s (%s%%)", stockQuoteItemData.getAHAStockNominalPrice(), symbol,
                            stockQuoteItemData.getAHAStockPriceChange(), stockQuoteItemData.getAHAStockPercentage()));
                } else {
                    stockChange.setTextColor(Tools.getInstance().getColor(R.color.bg_color_gray));
                    stockChange.setText(String.format("%s %s", stockQuoteItemData.getAHAStockNominalPrice(),
                            Tools.getInstance().getString(R.string.stock_stop2)));

                }

            }
        }, false, null);
    }

    /**
     * Maps the quote's icon index to the connect icons. "71" shows both, "83" and "78" show the sh
     * icon, and "90" and "85" show the sz icon. A null or unlisted index shows neither.
     */
    private void handleAHConntect(StockQuoteItem stockQuoteItemData) {
        if (stockQuoteItemData.getIconIndex() != null) {
            switch (stockQuoteItemData.getIconIndex()) {
                case "71":
                    showShIcon();
                    showSzIcon();
                    break;
                case "83":
                    showShIcon();
                    break;
                case "90":
                    showSzIcon();
                    break;
                case "78":
                    showShIcon();
                    break;
                case "85":
                    showSzIcon();
                    break;
            }
        }
    }

    /**
     * Makes the sh icon visible and binds a tap that opens the shared info dialog with only its sh
     * section revealed.
     */
    public void showShIcon() {

        if (getView() == null)
            return;

        ImageView iconHKSH = (ImageView) getView().findViewById(R.id.icon_hk_sh);
        iconHKSH.setVisibility(View.VISIBLE);

        iconHKSH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog(getLifecycleActivity());
                dialog.setTitle(Tools.getInstance().getString(R.string.info));
                dialog.init(R.layout.widget_dialog_s);
                dialog.findViewById(R.id.custom_dialog_sh).setVisibility(View.VISIBLE);
                dialog.showDialog();
            }
        });
    }

    /**
     * Makes the sz icon visible and binds a tap that opens the same dialog layout with the
     * custom_dialog_zh section revealed.
     */
    public void showSzIcon() {

        if (getView() == null)
            return;

        ImageView iconHKSZ = (ImageView) getView().findViewById(R.id.icon_hk_sz);
        iconHKSZ.setVisibility(View.VISIBLE);

        iconHKSZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog(getLifecycleActivity());
                dialog.setTitle(Tools.getInstance().getString(R.string.info));
                dialog.init(R.layout.widget_dialog_s);
                dialog.findViewById(R.id.custom_dialog_zh).setVisibility(View.VISIBLE);
                dialog.showDialog();
            }
        });
    }

    //獲取股票的異動訊息
    private void handleFluctuating() {
        // Sends the full code with action "search" to the unusual-stock endpoint, and the success
        // handler parses the result as JSON. This runs once per onActivityCreated, not on refresh.
        RequestParams params = new RequestParams();
        params.put("action", "search");
        params.put("s", mStockCodeFull);
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetUnusualStock, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {
                // A failure is only logged. The signal icons stay in their layout default state.
                Log.e("StockDetailFragment", "handleFluctuating - error: " + message);
            }

            @Override
            public void onSuccess(String result, int responseCode, String rawResponse) {
                if (null == getView() || null == result) {
                    return;
                }

                // An unparsable result returns null, and then no icon is touched.
                FluctuatingStockIcons fluctuatingStockIcons = FluctuatingStockIcons.fromJson(result);

                if (fluctuatingStockIcons == null) {
                    return;
                }

                // Each of the seven flags is checked on its own, so any mix of icons can appear.
                // Each visible icon opens the dialog section that matches it; for example, the
                // up-50 flag opens the 52-week-high section.
                if (fluctuatingStockIcons.isHighBreak()) {
                    ImageView imagePurple = (ImageView) getView().findViewById(R.id.icon_breaking_top);
                    imagePurple.setVisibility(View.VISIBLE);
                    imagePurple.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(R.id.custom_dialog_breaking_top);
                        }
                    });
                }

                if (fluctuatingStockIcons.isLowBreak()) {
                    ImageView imageGreen = (ImageView) getView().findViewById(R.id.icon_breaking_bottom);
                    imageGreen.setVisibility(View.VISIBLE);
                    imageGreen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(R.id.custom_dialog_breaking_bottom);
                        }
                    });
                }

                if (fluctuatingStockIcons.isGoldenCross()) {
                    ImageView imageRed = (ImageView) getView().findViewById(R.id.icon_golden_cross);
                    imageRed.setVisibility(View.VISIBLE);
                    imageRed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(R.id.custom_dialog_golden_cross);
                        }
                    });
                }

                if (fluctuatingStockIcons.isDeadCross()) {
                    ImageView imageBlack = (ImageView) getView().findViewById(R.id.icon_death_cross);
                    imageBlack.setVisibility(View.VISIBLE);
                    imageBlack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(R.id.custom_dialog_death_cross);
                        }
                    });
                }

                if (fluctuatingStockIcons.isUp50()) {
                    ImageView imageDarkRed = (ImageView) getView().findViewById(R.id.icon_breakout_up_50);
                    imageDarkRed.setVisibility(View.VISIBLE);
                    imageDarkRed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(R.id.custom_dialog_week_52_highest);
                        }
                    });
                }

                if (fluctuatingStockIcons.isDown50()) {
                    ImageView imageDarkGreen = (ImageView) getView().findViewById(R.id.icon_breakout_down_50);
                    imageDarkGreen.setVisibility(View.VISIBLE);
                    imageDarkGreen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(R.id.custom_dialog_week_52_lowest);
                        }
                    });
                }
                if (fluctuatingStockIcons.isHighRate()) {
                    ImageView imageBlue = (ImageView) getView().findViewById(R.id.icon_interest);
                    imageBlue.setVisibility(View.VISIBLE);
                    imageBlue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(R.id.custom_dialog_interest);
                        }
                    });
                }


            }
        }, false, null);
    }

    /**
     * Inflates the shared dialog layout and reveals only the section with the given id. The other
     * sections keep their layout default visibility.
     */
    private void showDialog(int id) {
        CustomDialog dialog = new CustomDialog(getLifecycleActivity());
        dialog.setTitle(Tools.getInstance().getString(R.string.info));
        dialog.init(R.layout.widget_dialog_s);
        dialog.findViewById(id).setVisibility(View.VISIBLE);
        dialog.setWrapContentSize(false, true);
        dialog.showDialog();
    }

    //匯率報價的實施
    private void handleCNYToHKD() {

        // Requests the quote for the literal item "CNYHKD=AFE" from the same quote endpoint used
        // for stocks. It runs from both handleStockA and handleStockH.
        RequestParams params = new RequestParams();
        params.put("item", "CNYHKD=AFE");
        //港元兌人民幣匯率報價
        createHttpConnection(Config.getFinanceAPIPath(Config.API_GetAfeQuote, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(String response, int code, String rawResponse) {
                if (null == getView() || null == response) {
                    return;
                }


                ArrayList<StockQuoteItem> list = StockQuoteItem.fromXML(response);
                if (list == null || list.size() == 0) {
                    return;
                }
                StockQuoteItem item = list.get(0);
                if (null == item) {
                    return;
                }

                // The displayed rate is the reciprocal of the quoted price. For example, a price
                // of 1.08 gives 0.925926..., shown as 0.92593.
                double priceH = 1 / item.NominalPrice;


                TextView rate = (TextView) getView().findViewById(R.id.ah_connect_parity_rate);
                // The US locale fixes the decimal separator to "." on every device, and the
                // five-decimal string fills the parity_rate template.
                rate.setText(String.format(Tools.getInstance().getString(R.string.parity_rate), String.format(Locale.US, "%.5f", priceH)));

            }
        }, false, null);
    }


    //-- promotion
    private void initPromotion() {
        // The checks run left to right and stop early. isPromotion is false whenever promoObj was
        // never set, so promoObj is only read after a menu result arrived.
        if ((isPromotion == false) || (promoObj.hasPromoBanner() == false) || (getView() == null)) {
            return;
        }

        ImageView promoImage = (ImageView) getView().findViewById(R.id.promo_mid_banner);
        promoImage.setVisibility(View.VISIBLE);

        // The banner height comes from ScreenHelper.getWidth with the factor 0.1136, so it scales
        // with screen width like the chart pager.
        ViewGroup.LayoutParams lp = promoImage.getLayoutParams();
        lp.height = ScreenHelper.getWidth(getLifecycleActivity(), 0.1136f);
        promoImage.setLayoutParams(lp);

        // A random number is appended to the impression URL before it is requested, and the
        // response is ignored. The click opens the click-tracking prefix joined directly to the
        // banner's target URL.
        String urlStr = promoObj.tab01admid_impression + BrowserUtil.randomImpressionNum();
        HttpHelper.getInstance().getStringRequest(urlStr, null, false);
        HttpHelper.getInstance().loadImage(promoImage, promoObj.bannerMidImage);
        promoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.getInstance().openBrowser(getLifecycleActivity(), promoObj.tab01admid_click + promoObj.bannerMidUrl);
            }
        });
    }

    @Override
    protected void setPageGA() {
        // Reports the view under "My Stock", labelled with the trimmed stock code.
        TrackerHelper.sendView("My Stock", mStockCode, 8);
    }


    @Override
    protected void refreshBanner() {
        // Returns when the banner view is not set, which happens when onActivityCreated returned
        // early.
        if (mBottomBanner == null) {
            return;
        }
        // The promotion banner is used only if the menu result exists, has a promo banner, is a
        // promotion and is marked for this basic page. Otherwise the regular bottom ad for this
        // page is loaded into the scroll view.
        if ((promoObj != null) && promoObj.hasPromoBanner() && isPromotion && promoObj.showInBasic) {
            // Any regular ad is removed first, so the promotion banner and the ad are not both
            // shown.
            removeBanner();

            String impressionUrl = promoObj.tab01adbtm_impression + BrowserUtil.randomImpressionNum();
            // The impression URL is fired with no listener, so its result is not checked.
            createHttpConnection(impressionUrl, null, false, null);
            HttpHelper.getInstance().loadImage(mBottomBanner, promoObj.bannerBtmImage, 0, 0, new HttpHelper.HttpHelperListener() {

                @Override
                public void onSuccess(String result, int responseCode, String rawResponse) {
                    mBottomBanner.setVisibility(View.VISIBLE);
                    // The padding equals the ad control height, so the end of the content can
                    // scroll above the banner. onPause resets it to zero.
                    mScrollView.setPadding(0, 0, 0, Tools.getInstance().getAdControlHeight());

                }

                @Override
                public void onError(String message) {
                    // A failed image load hides the banner and adds no padding.
                    mBottomBanner.setVisibility(View.GONE);
                }
            });
            mBottomBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the mid banner, the click opens the click-tracking prefix joined
                    // directly to the target URL.
                    Tools.getInstance().openBrowser(getLifecycleActivity(), promoObj.tab01adbtm_click + promoObj.bannerBtmUrl);

                }
            });

        } else {
            mBottomBanner.setVisibility(View.GONE);
            loadBanner(AdConfig.StockDetailBottom, mScrollView);
        }
    }

    /**
     * Replaces the whole scroll content with the error view. This runs only when the quote
     * response parses to no items.
     */
    private void showErrorPage() {
        if (getView() == null) {
            return;
        }

        // Goes through the hideProgressBar override above, so the spinner hides only when its two
        // conditions hold.
        hideProgressBar();
        mScrollView.setVisibility(View.GONE);

        View errorPage = getView().findViewById(R.id.errorpage);
        errorPage.setVisibility(View.VISIBLE);
    }


}
