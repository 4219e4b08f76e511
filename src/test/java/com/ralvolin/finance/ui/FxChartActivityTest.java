/*
 * Opens the FX chart from the calculator and reads the URL that its CustomWebView's inner WebView
 * last loaded, through loaded. It checks the base address and the query: the currency pair, the
 * range, the chart type and a height in dp computed from the chart view's pixel height. It also
 * checks which angles allow the chart to open, and that a chart started from a best-rate row
 * requests reverse landscape.
 */
package com.ralvolin.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.TextView;

import com.obmemex.finance.R;
import com.ralvolin.finance.view.CustomWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubhost.Host;
import stubhost.StubState;

/** The full-screen FX chart: a web page of the chart server for the pair, range and type. */
@RunWith(RobolectricTestRunner.class)
public class FxChartActivityTest {
    private final Host host = new Host();

    @Before
    public void reset() {
        StubState.reset();
    }

    private static Uri loaded(Activity chart) {
        return Uri.parse(shadowOf(((CustomWebView) chart.findViewById(R.id.chart)).getWebView()).getLastLoadedUrl());
    }

    @Test
    public void calculatorChartLoadsThePairsPageAndReloadsItByRangeAndType() {
        // The first spinner is set to EUR and the second keeps its default HKD; the URL then
        // carries EUR as ccy2 and HKD as ccy1.
        Activity calc = FxExchangeActivityTest.openCalculator(host);
        FxExchangeActivityTest.pick(calc.findViewById(R.id.currency1), "EUR");
        host.settle();
        calc.findViewById(R.id.go_chart).performClick();
        host.settle();
        Activity chart = host.current();
        assertEquals(FxChartActivity.class, chart.getClass());
        assertEquals("歐元/港元", ((TextView) chart.findViewById(R.id.title)).getText().toString());

        // The page is asked for once the chart has its height, given in dp.
        Uri page = loaded(chart);
        // Pixels are divided by density and truncated; for example 601 px at density 2.0 gives 300
        // dp. The h parameter must equal this value.
        int dp = (int) (chart.findViewById(R.id.chart).getHeight() / chart.getResources().getDisplayMetrics().density);
        assertTrue(dp > 0);
        // clearQuery strips the parameters so that only the base address is compared.
        assertEquals("https://api.market-app.example/chart2017/fxChart.php", page.buildUpon().clearQuery().build().toString());
        assertEquals("EUR", page.getQueryParameter("ccy2"));
        assertEquals("HKD", page.getQueryParameter("ccy1"));
        assertEquals("30", page.getQueryParameter("range"));
        assertEquals("line", page.getQueryParameter("chartType"));
        assertEquals(String.valueOf(dp), page.getQueryParameter("h"));

        // Choosing range_90 and type_2 reloads the page with range 90 and chartType candlestick.
        chart.findViewById(R.id.range_90).performClick();
        chart.findViewById(R.id.type_2).performClick();
        page = loaded(chart);
        assertEquals("90", page.getQueryParameter("range"));
        assertEquals("candlestick", page.getQueryParameter("chartType"));

        // The back button returns to the same calculator instance.
        chart.findViewById(R.id.back_btn).performClick();
        host.settle();
        assertEquals(calc, host.current());
    }

    @Test
    public void turningToEitherLandscapeOpensTheChartLockedToThatSide() throws IOException {
        // canOpenChart accepts 90 and 270 and rejects 0 and 45.
        assertFalse(FxChartActivity.canOpenChart(0));
        assertFalse(FxChartActivity.canOpenChart(45));
        assertTrue(FxChartActivity.canOpenChart(270));
        assertTrue(FxChartActivity.canOpenChart(90));

        // A chart started from the JPY best-rate row is expected to request reverse landscape.
        FxChartActivity.start(host.launch(), FxDetailActivityTest.hkdRow("JPY"));
        host.settle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, host.current().getRequestedOrientation());
    }
}
