/*
 * Shows a full-screen stock chart in a web view for one quote passed in the launching intent, and
 * closes itself when the device is turned back upright. The static canOpenChart maps a sensor
 * angle to an orientation label kept in the shared static orientationType, and onCreate reads that
 * label to choose reverse landscape. onCreate derives the chart code, then init fills the header,
 * wires the range and type buttons, and waits for the first layout with a nonzero height before
 * loading the chart. Every load goes through changeStockChart, which builds the chart URL from the
 * current code, range, type and height.
 */
package com.ralvolin.finance.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.StockQuoteItem;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.ScreenHelper;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomWebView;
import com.obmemex.finance.R;

public class StockChartActivity extends Activity {
    private static final String TAG = "StockChartActivity";

    private StockQuoteItem stockQuoteItemData;
    private String stockCode;
    private String stockCodeFull;
    private CustomWebView stockBigChart;

    /**
     * Static, so it is shared between canOpenChart and onCreate of any instance; it holds whatever
     * label canOpenChart computed last.
     */
    public static String orientationType = "portrait";
    /**
     * While true, canOpenChart reports false even for landscape angles; a portrait reading clears
     * it. This class only ever clears it.
     */
    public static boolean disableFirstOrientationEntrance;
    /**
     * While true, the orientation listener ignores upright readings; the first reading between 45
     * and 315 clears it, and after that an upright reading closes the screen.
     */
    public static boolean disableFirstOrientationChart;

    /**
     * Defaults match the live range button ("1") and the line type button; chartHeight is in dp
     * and stays 0 until the chart view has been measured.
     */
    private String chartType = "line";
    private String chartRange = "1";
    private int chartHeight = 0;

    private OrientationEventListener mOrientationEventListener;

    private UserSettings mUserSettings;

    /**
     * Angles 70–110 map to "reverselandscape" and 250–290 to "landscape"; every other value,
     * including -1, maps to "portrait". Returns true only for a landscape label while
     * disableFirstOrientationEntrance is false, e.g. 90 gives true but 180 gives false. A portrait
     * reading with the flag set clears it and still returns false, so only a later landscape
     * reading can return true.
     */
    public static boolean canOpenChart(int nowOrientation) {
        if ((nowOrientation >= 70 && nowOrientation <= 110)) {
            orientationType = "reverselandscape";
        } else if ((nowOrientation >= 250 && nowOrientation <= 290)) {
            orientationType = "landscape";
        } else {
            orientationType = "portrait";
        }

        if (disableFirstOrientationEntrance && orientationType.equals("portrait")) {
            disableFirstOrientationEntrance = false;
        } else if (!disableFirstOrientationEntrance && !orientationType.equals("portrait")) {
            return true;
        }
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stock_chart);
        // The extras must hold both "stockQuoteItemData" and "stockcode"; init reads the quote
        // object for every code, including HSI.
        Bundle bundle = this.getIntent().getExtras();
        stockQuoteItemData = bundle.getParcelable("stockQuoteItemData");
        stockCode = bundle.getString("stockcode");
        // Only the reverse label requests an orientation here; for any other label no orientation
        // is requested.
        if (orientationType.equals("reverselandscape")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        // HSI is sent to the chart service as ".HSI" and shown as "HSI", and init tests
        // stockCodeFull against "HSI" to choose the index branch. Other codes get ".SZ1" appended
        // when checkStockType returns "sz", so "X" becomes "X.SZ1"; the displayed code comes from
        // the quote object.
        if (!stockCode.equals("HSI")) {
            if (StockHelper.getInstance().checkStockType(stockCode).equals("sz")) {
                stockCode = stockCode + ".SZ1";
            }
            stockCodeFull = stockQuoteItemData.getStockCodeForDisplay();
        } else {
            stockCode = ".HSI";
            stockCodeFull = "HSI";
        }

        // chart is always Fullscreen
        ScreenHelper.hideSystemUi(this);

        // StockDetailActivity.onResume sets this flag back to false.
        Tools.getInstance().setBackFromActivity(true);
        mUserSettings = UserSettings.newInstance();
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackerHelper.sendView("My Stock");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        stockQuoteItemData = null;
        // The orientation listener is disabled as well, so sensor callbacks cannot call finish
        // after the activity is destroyed.
        stockBigChart.destroy();
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
        super.onDestroy();
    }

    private void init() {
        // UI Stuff
        stockBigChart = (CustomWebView) findViewById(R.id.stock_big_chart);

        // BACK
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        TextView stockCode = (TextView) findViewById(R.id.stock_code);
        TextView stockName = (TextView) findViewById(R.id.stock_name);
        TextView stockNominalPrice = (TextView) findViewById(R.id.current_price);
        // The index price is formatted with "%,.2f" (grouping separators, two decimals), and its
        // name comes from a string resource rather than from the quote.
        if (stockCodeFull.equals("HSI")) {
            stockCode.setText(stockCodeFull);
            stockNominalPrice.setText(stockQuoteItemData.getNominalPrice("%,.2f"));
            stockName.setText(Tools.getInstance().getString(R.string.index_name_hsi));
        } else {
            stockCode.setText(stockCodeFull);
            stockNominalPrice.setText(stockQuoteItemData.getNominalPrice());
            stockName.setText(stockQuoteItemData.getChineseName());
        }

        TextView stockNetChange = (TextView) findViewById(R.id.price_change);
        TextView stockPercentChange = (TextView) findViewById(R.id.price_percent);
        stockNetChange.setText(stockQuoteItemData.getNetChange());
        stockPercentChange.setText("(" + stockQuoteItemData.getPercentChange() + ")");

        // The same color is applied to the price, net change and percent change: the user's up
        // color when getPriceIsRised is true, otherwise the down color.
        int stockColor;
        if (stockQuoteItemData.getPriceIsRised()) {
            stockColor = mUserSettings.getStocksUpColor();
        } else {
            stockColor = mUserSettings.getStocksDownColor();
        }
        stockNominalPrice.setTextColor(stockColor);
        stockNetChange.setTextColor(stockColor);
        stockPercentChange.setTextColor(stockColor);

        ((RadioButton) findViewById(R.id.range_live)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerHelper.sendEvent("ui_action", "button_press", "stock_chart_realtime");
                chartRange = "1";
                changeStockChart();
            }
        });
        ((RadioButton) findViewById(R.id.range_one_month)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerHelper.sendEvent("ui_action", "button_press", "stock_chart_1m");
                chartRange = "1m";
                changeStockChart();
            }
        });
        ((RadioButton) findViewById(R.id.range_three_month)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerHelper.sendEvent("ui_action", "button_press", "stock_chart_3m");
                chartRange = "3m";
                changeStockChart();
            }
        });
        ((RadioButton) findViewById(R.id.range_six_month)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerHelper.sendEvent("ui_action", "button_press", "stock_chart_6m");
                chartRange = "6m";
                changeStockChart();
            }
        });
        ((RadioButton) findViewById(R.id.range_year)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerHelper.sendEvent("ui_action", "button_press", "stock_chart_1y");
                chartRange = "1y";
                changeStockChart();
            }
        });
        ((RadioButton) findViewById(R.id.type_1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerHelper.sendEvent("ui_action", "button_press", "stock_chart_line");
                chartType = "line";
                changeStockChart();
            }
        });
        ((RadioButton) findViewById(R.id.type_2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerHelper.sendEvent("ui_action", "button_press", "stock_chart_candlestick");
                chartType = "candlestick";
                changeStockChart();
            }
        });
        ((RadioButton) findViewById(R.id.type_3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerHelper.sendEvent("ui_action", "button_press", "stock_chart_ohlc");
                chartType = "ohlc";
                changeStockChart();
            }
        });
        // The first chart load happens inside the layout listener, not here, because the height is
        // unknown until layout.
        getChartHeight();
        mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Example: a reading of 10 with the flag false disables the listener and finishes;
                // the same reading with the flag true does nothing. A reading of -1 matches
                // neither branch.
                if (disableFirstOrientationChart && orientation <= 315 && orientation >= 45) {
                    disableFirstOrientationChart = false;
                } else if (((orientation >= 340 && orientation <= 360) || (orientation >= 0 && orientation <= 20)) && !disableFirstOrientationChart) {  //根據角度判斷
                    // Readings keep arriving until the listener is disabled, and disabling it
                    // before finish stops a second upright reading from calling finish again.
                    if (mOrientationEventListener != null) {
                        mOrientationEventListener.disable();
                        finish();
                    }
                }

            }
        };
        // On a device that cannot detect orientation the listener stays off, so only the back
        // button or back press closes the screen.
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    /**
     * Layout passes that report a height of 0 keep the listener registered; the first nonzero
     * height removes it with the call that suits the API level.
     */
    private void getChartHeight() {
        if (stockBigChart == null) {
            return;
        }

        stockBigChart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //remove the ViewTreeObserver
                chartHeight = stockBigChart.getHeight();
                if (chartHeight > 0) {
                    if (Build.VERSION.SDK_INT < 16) {
                        stockBigChart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        stockBigChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    try {
                        // Pixels are divided by density and truncated to whole dp, e.g. 600 px at
                        // density 2.0 gives 300. If this throws, chartHeight stays in pixels and
                        // the chart still loads.
                        chartHeight = (int) (chartHeight / getResources().getDisplayMetrics().density);
                    } catch (Exception e) {
                        Log.e(TAG, "onGlobalLayout: " + e.getMessage());
                    }
                    changeStockChart();
                }

            }
        });
    }

    /**
     * The request carries the code, range, type, a fixed "sma" overlay and the height. A button
     * pressed before the first layout sends h=0. Nothing loads when the API path is null or empty.
     */
    private void changeStockChart() {
        RequestParams params = new RequestParams();
        params.put("s", stockCode);
        params.put("range", chartRange);
        params.put("chartType", chartType);
        params.put("overlays", "sma");
        params.put("h", Integer.toString(chartHeight));
        String api = Config.getFinanceAPIPath(Config.API_GetChartV2 + "/stockChart.php", params);
        if (api != null && !api.equals("")) {
            stockBigChart.setWebViewContent(api);
        }
    }
}
