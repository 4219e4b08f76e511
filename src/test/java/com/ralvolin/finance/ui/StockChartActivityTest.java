/*
 * Drives the app through StockUser from the main screen to the quote of code 5, taps the first
 * page of its three-page chart pager and checks the full-screen chart activity that opens. The
 * chart is a web page: the test reads the URL last loaded into the CustomWebView's WebView through
 * Robolectric's shadow, then fetches the same path with StockUser.fetch to check what the server
 * answers. Range and chart-type taps reload that page, and the back button returns to the very
 * same quote activity.
 */
package com.ralvolin.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.ralvolin.finance.view.CustomWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.StubState;

/** A tap on a quote's chart opens the full-screen chart page, which the server answers for every range. */
@RunWith(RobolectricTestRunner.class)
public class StockChartActivityTest {
    private final StockUser user = new StockUser();

    @Test
    public void chartTapOpensTheFullScreenChartAndItsRanges() throws Exception {
        StubState.reset();
        user.start();
        StockDetailActivity d = user.open("5");
        ViewPager ranges = d.findViewById(R.id.stock_basic_chart_pager);
        assertEquals(3, ranges.getAdapter().getCount());
        user.tap(ranges.getChildAt(0));
        StockChartActivity chart = (StockChartActivity) user.host.current();
        CustomWebView page = chart.findViewById(R.id.stock_big_chart);
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        // startsWith rather than equals, so whatever follows chartType=line in the URL is left
        // unchecked.
        assertTrue(url, url.startsWith("https://api.market-app.example/chart2017/stockChart.php?awstoken=LOCALTOKEN&s=5&range=1&chartType=line"));
        assertTrue(StockUser.fetch(url).contains("海港銀行 00005"));
        assertEquals("00005", StockUser.text(chart, R.id.stock_code));

        user.tap(chart.findViewById(R.id.range_one_month));
        user.tap(chart.findViewById(R.id.type_2));
        // The same WebView is read again: after the two taps its last loaded URL must carry both
        // the new range and the new chart type.
        url = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("&s=5&range=1m&chartType=candlestick&"));
        assertTrue(StockUser.fetch(url).contains("1m candlestick"));

        user.tap(chart.findViewById(R.id.back_btn));
        assertEquals(d, user.host.current());
    }
}
