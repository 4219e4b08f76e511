/*
 * Shows one currency pair in detail: a header with either a mid rate or best buy and sell rates, a
 * pager of rate charts over four ranges, and a list of general news with ad banners below it.
 * onCreate reads the FxData parcel, records the pair codes in static fields, sets the layout and
 * then builds the screen in three steps. initData creates the header and adds it to the list,
 * initChart fills the pager inside that header, and initRelatedNews loads the news asynchronously
 * and attaches the adapter. An orientation listener opens the full chart screen when the device is
 * turned. It is enabled in onResume and disabled in onPause and before the chart opens.
 */
package com.ralvolin.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.adapter.ChartAdapter;
import com.ralvolin.finance.adapter.NewsListXmlAdapter;
import com.ralvolin.finance.banner.SplashAd;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.FxData;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.fragment.FxFragment;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StringHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;
import com.norderex.CirclePageIndicator;

import java.util.ArrayList;

public class FxDetailActivity extends BaseActivity {

    private static final String TAG = "FxDetailActivity";

    public static final String EXTRA_FX_DETAIL_DATA = "EXTRA_FX_DETAIL_DATA";

    /**
     * Packs the pair into the extras under EXTRA_FX_DETAIL_DATA, which onCreate reads back.
     * FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an instance already in the task and drop the
     * activities above it, instead of stacking a second detail screen.
     */
    public static void start(Context context, FxData fxData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_FX_DETAIL_DATA, fxData);

        Intent intent = new Intent(context, FxDetailActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * Hold the codes of the pair on screen, with the from code as base and the to code as target.
     * They are public and static so other classes can read them, and they are null when no detail
     * screen owns them.
     */
    public static String DETAIL_BASE_CODE = null;
    public static String DETAIL_TARGET_CODE = null;

    /**
     * Records which instance wrote the codes last. Example: screen A opens, then screen B
     * overwrites the codes and becomes owner. When A is destroyed, sCodeOwner is B, so B's codes
     * survive.
     */
    private static FxDetailActivity sCodeOwner = null;

    //update screen orientation
    private OrientationEventListener mOrientationEventListener;

    private ListView mListView;
    private View mHeaderView;

    private NewsListXmlAdapter mNewsAdapter;

    private FxData mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        mData = extras.getParcelable(EXTRA_FX_DETAIL_DATA);

        // Without data nothing is built: no layout, header, adapter or orientation listener. The
        // later null checks on mData, mListView, mNewsAdapter and mOrientationEventListener cover
        // this case.
        if (mData == null)
            return;

        // These statics hold the codes of the pair currently shown and are reset to null in
        // onDestroy. Any instance can overwrite them, and onDestroy clears them only if this
        // instance set them last.
        sCodeOwner = this;
        DETAIL_BASE_CODE = mData.getFromCode();
        DETAIL_TARGET_CODE = mData.getToCode();

        // Must come before the init methods, because they all look up views in this layout.
        setContentView(R.layout.activity_fx_detail);

        TrackerHelper.sendView("FX", mData.getCurrencyNameFormatted(), 8);

        DFPController.TODO();

        // Order matters: initChart reads mHeaderView, which only exists after initData, and
        // initRelatedNews sets the adapter on mListView found there.
        initData();
        initChart();
        initRelatedNews();
    }

    @Override
    protected void onDestroy() {

        // Releases the banners and drops the adapter and listener before super.onDestroy.
        if (mNewsAdapter != null) {
            mNewsAdapter.clearBanner(true);
            mNewsAdapter = null;
        }

        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }

        if (sCodeOwner == this) {
            sCodeOwner = null;
            DETAIL_BASE_CODE = null;
            DETAIL_TARGET_CODE = null;
        }

        super.onDestroy();
    }


    @Override
    public void setUpActionBar() {
        super.setUpActionBar();

        setCustomViewVisibility(R.id.action_back_simple);
        setCustomViewVisibility(R.id.action_title);

        // mData may still be null when this runs, for example when the intent carried no pair, so
        // the title is only set when the data exists.
        if (mData == null)
            return;
        setActionBarTitle(mData.getCurrencyName());
    }

    @Override
    protected void onPause() {
        // Stops sensor callbacks while the screen is not in front, so a rotation cannot open the
        // chart from the background. onResume turns them back on.
        if (mOrientationEventListener != null && mOrientationEventListener.canDetectOrientation())
            mOrientationEventListener.disable();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mOrientationEventListener != null && mOrientationEventListener.canDetectOrientation())
            mOrientationEventListener.enable();

        // Redraws the news rows when returning to this screen.
        if (mNewsAdapter != null)
            mNewsAdapter.notifyDataSetChanged();

        Tools.getInstance().setBackFromActivity(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including returning from another activity, so the list banners are
        // reloaded each time.
        SplashAd.getInstance().show(this);
        refreshBanner();
    }



    /******************************************************************************************************************/
    /*****************************************  INITIAL DATA  *********************************************************/
    /******************************************************************************************************************/
    private void initData() {

        if (mData == null)
            return;


        mListView = (ListView)findViewById(R.id.more_news_list);

        // Inflated against mListView without attaching, so list layout params apply. The header is
        // then added as list position 0, which shifts news positions by getHeaderViewsCount.
        mHeaderView = getLayoutInflater().inflate(R.layout.widget_fx_detail_header, mListView, false);
        mListView.addHeaderView(mHeaderView);

        TextView title = (TextView)mHeaderView.findViewById(R.id.title);

        StringHelper.getInstance().setSup((TextView)mHeaderView.findViewById(R.id.remark), "*");
        title.setText(mData.getCurrencyNameFormatted());

        TextView lastUpdated = (TextView)mHeaderView.findViewById(R.id.last_updated);
        // The label shows when the header was built, not a time carried in the pair data.
        String updatedTime = DateHelper.getInstance().getCurrentTime(false, 0L);
        lastUpdated.setText(String.format(Tools.getInstance().getString(R.string.fx_last_updated), updatedTime));

        // Chooses the layout. If both rates are empty, only the mid rate block is shown. Otherwise
        // the buy and sell block is shown, and each empty side is replaced by its no-result label.
        // Example: buy "7.8" and sell "" shows the buy rate and vendor, hides the sell wrap and
        // shows the sell no-result text.
        if (mData.getRateBuy().equals("") && mData.getRateSell().equals("")){
            //mid wrap
            ViewGroup container = (ViewGroup)mHeaderView.findViewById(R.id.mid_wrap);
            TextView mid = (TextView)mHeaderView.findViewById(R.id.mid);

            StringHelper.getInstance().setSup((TextView)mHeaderView.findViewById(R.id.best_rate_mid_label), "*");
            mid.setText(mData.getMidFormatted());

            container.setVisibility(View.VISIBLE);
        } else {
            //Buy & Sell
            ViewGroup middleContainer = (ViewGroup)mHeaderView.findViewById(R.id.buy_sell_wrap);

            if (mData.getRateBuy().equals("")){
                ViewGroup rateBuyContainer = (ViewGroup)mHeaderView.findViewById(R.id.rate_buy_wrap);
                TextView rateBuyNoResult = (TextView)mHeaderView.findViewById(R.id.rate_buy_no_result);

                rateBuyContainer.setVisibility(View.GONE);
                rateBuyNoResult.setVisibility(View.VISIBLE);
            } else {
                TextView rateBuy = (TextView)mHeaderView.findViewById(R.id.rate_buy);
                TextView providerBuy = (TextView)mHeaderView.findViewById(R.id.provider_buy);

                StringHelper.getInstance().setSup((TextView)mHeaderView.findViewById(R.id.best_rate_buy_label), "*");
                rateBuy.setText(mData.getRateBuyFormatted());
                providerBuy.setText(mData.getVendorBuyZhHKFormatted());
            }

            if (mData.getRateSell().equals("")){
                ViewGroup rateSellContainer = (ViewGroup)mHeaderView.findViewById(R.id.rate_sell_wrap);
                TextView rateSellNoResult = (TextView)mHeaderView.findViewById(R.id.rate_sell_no_result);

                rateSellContainer.setVisibility(View.GONE);
                rateSellNoResult.setVisibility(View.VISIBLE);
            } else {
                TextView rateSell = (TextView)mHeaderView.findViewById(R.id.rate_sell);
                TextView providerSell = (TextView)mHeaderView.findViewById(R.id.provider_sell);

                StringHelper.getInstance().setSup((TextView)mHeaderView.findViewById(R.id.best_rate_sell_label), "*");
                rateSell.setText(mData.getRateSellFormatted());
                providerSell.setText(mData.getVendorSellZhHKFormatted());
            }

            middleContainer.setVisibility(View.VISIBLE);
            //Go button
            MenuInfo.load(new MenuInfo.OnMenuListener() {
                @Override
                public void onComplete(MenuInfo menuInfo) {
                    if (!menuInfo.getEnableFxExchangeButton() || mData.getRateBuy().equals(""))
                        return;
                    ImageButton goWebBtn = (ImageButton) mHeaderView.findViewById(R.id.go_web_btn);
                    goWebBtn.setVisibility(View.VISIBLE);
                    goWebBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TrackerHelper.sendEvent("ui_action", "button_press", "fx_details_exchange");
                            FxFragment.handleGoExchangeLink(FxDetailActivity.this, mData.getFromCode(), mData.getToCode(), null);                        }
                    });
                }
            });
        }

        //FB Pay
        ImageButton fbPayBtn = (ImageButton) mHeaderView.findViewById(R.id.fbpay_button);
        // Wired in every case, whatever the rates, and goes to the same exchange link as the go
        // button but sends no tracking event.
        fbPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FxFragment.handleGoExchangeLink(FxDetailActivity.this, mData.getFromCode(), mData.getToCode(), null);
            }
        });
    }


    /******************************************************************************************************************/
    /*****************************************  CHART  ****************************************************************/
    /******************************************************************************************************************/
    private void initChart() {
        CirclePageIndicator chartIndicator = (CirclePageIndicator)mHeaderView.findViewById(R.id.chart_indicator);

        ViewPager chartPager = (ViewPager)mHeaderView.findViewById(R.id.chart_pager);

        Resources res = GlobalApp.getInstance().getResources();

        // The pager shows one page per added image, in call order: 30, 90, 180 and then 360 as
        // range values. The indicator is bound to the same pager so its dots follow the swipes.
        ChartAdapter chartAdapter = new ChartAdapter(res.getStringArray(R.array.fx_chart_names));
        chartPager.setAdapter(chartAdapter);
        chartIndicator.setViewPager(chartPager);

        chartAdapter.addImageView(getChartURL(30));
        chartAdapter.addImageView(getChartURL(90));
        chartAdapter.addImageView(getChartURL(180));
        chartAdapter.addImageView(getChartURL(360));

        chartAdapter.setItemClickListener(new ChartAdapter.OnItemClickListener() {
            @Override
            public void onClick() {
                openChartActivity();
            }
        });

        //Orientation
        mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI){
            public void onOrientationChanged(int orientation) {
                if (FxChartActivity.canOpenChart(orientation))
                    openChartActivity();
            }
        };

        if (mOrientationEventListener.canDetectOrientation()){
            mOrientationEventListener.enable();
        }
    }

    /**
     * Shared by a chart tap and a rotation. The listener is disabled first so further rotation
     * callbacks do not start the chart again. onResume re-enables it on return.
     */
    private void openChartActivity(){
        TrackerHelper.sendEvent("ui_action", "button_press", "fx_details_chart");

        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.disable();
        }
        FxChartActivity.start(FxDetailActivity.this, mData.getCurrencyName(), mData);
    }

    /**
     * The from code goes in ccy2 and the to code in ccy1. Example: for a USD to HKD pair, range 90
     * gives ccy2=USD, ccy1=HKD, range=90, chartType=line and w=500, which Config.addParams adds to
     * the chart endpoint.
     */
    private String getChartURL(int range){
        RequestParams params = new RequestParams();
        params.put("ccy2", mData.getFromCode());
        params.put("ccy1", mData.getToCode());
        params.put("range", Integer.toString(range));
        params.put("chartType", "line");
        params.put("w", "500");

        return Config.addParams(Config.API_FxChart, params);
    }



    /******************************************************************************************************************/
    /*****************************************  INITIAL RELATED NEWS  *************************************************/
    /******************************************************************************************************************/
    private void initRelatedNews() {
        // Asks for the first 20 items of the world news list. No currency code is sent, so the
        // list is the same for every pair.
        RequestParams params = new RequestParams();
        params.put("type", "world");
        params.put("skip", "0");
        params.put("number", "20");

        String url = Config.getFinanceAPIPath(Config.API_GetNewsList, params);
        createHttpConnection(
                url,
                new HttpHelper.HttpHelperListener() {
                    @Override
                    public void onError(String data) {
                        // On failure the error is only logged, and the list keeps just the header
                        // with no adapter.
                        Log.e(TAG, "onError: " + data);
                    }

                    @Override
                    public void onSuccess(String data, int what, String url) {
                        ArrayList<NewsDetailItem> result = NewsDetailItem.fromXML(data);
                        // A null or empty parse creates no adapter, so mNewsAdapter stays null and
                        // onResume, refreshBanner and onDestroy skip it.
                        if (result != null && result.size() > 0) {
                            mNewsAdapter = new NewsListXmlAdapter(false);
                            // Banners are registered at positions 2, 8 and 16 of the adapter
                            // before the news items are added.
                            mNewsAdapter.addBanner(2, AdConfig.FxNewsListing1st);
                            mNewsAdapter.addBanner(8, AdConfig.FxNewsListing2nd);
                            mNewsAdapter.addBanner(16, AdConfig.FxNewsListing3rd);
                            mNewsAdapter.addData(result);

                            mListView.setAdapter(mNewsAdapter);

                            mListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The clicked position counts the header row, so
                                    // getHeaderViewsCount is subtracted from the adapter's mapped
                                    // index to get the news index passed with the full item list.
                                    NewsDetailActivity.startOldFormat(FxDetailActivity.this, mNewsAdapter.getData(),
                                            mNewsAdapter.getItemIndex(position) - mListView.getHeaderViewsCount(), true, R.string.tabmenu_news);
                                }
                            });
                        }
                    }
                },
                false,
                null
        );
    }



    /**
     * Reloads the banner on the list itself, and the in-list banners only once the news adapter
     * exists, so a start before the news arrives refreshes just the list banner.
     */
    private void refreshBanner() {
        if (mListView != null)
            loadBanner(AdConfig.FxROS, mListView);

        if (mNewsAdapter != null)
            mNewsAdapter.refreshBanner();
    }

}
