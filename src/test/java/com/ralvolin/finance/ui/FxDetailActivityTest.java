/*
 * Opens a currency pair's detail screen directly with FxDetailActivity.start, given a row that
 * fxall and hkdRow fetch from the rate server. It then checks the title, sell rate and provider,
 * the chart image requests for every range, the news list, and the exchange link behind a confirm
 * dialog. A second test turns the exchange button off through the config. The @Before resets
 * StubState so that every test reads the same rates.
 */
package com.ralvolin.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.FxData;
import com.ralvolin.finance.util.RequestParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubhost.Host;
import stubhost.StubState;

/**
 * A currency pair. The FX tab of this version shows news only, so nothing on screen lists the best
 * rates: the pair is opened as FxFragment's rate rows do, with the swap of the server's row.
 */
@RunWith(RobolectricTestRunner.class)
public class FxDetailActivityTest {
    private final Host host = new Host();

    @Before
    public void reset() {
        StubState.reset();
    }

    /** The rate server's reply to fxall.php for the given keys and values, asked as the app's FX screens ask. */
    static String fxall(String... keyValues) throws IOException {
        // Arguments must come in key and value pairs; an odd count ends in
        // ArrayIndexOutOfBoundsException when the last key is read.
        RequestParams params = new RequestParams();
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        // The parameters are added to the FX list address with Config.addParams. The reply is read
        // whole as UTF-8, and try-with-resources closes the stream.
        try (InputStream in = new URL(Config.addParams(Config.API_FxList, params)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The row of the HKD best-rate list for one currency, as FxFragment opens it. */
    static FxData hkdRow(String code) throws IOException {
        // Parses the HKD best-rate list and returns the swap of the first row whose swapped target
        // code matches. If no row matches, an AssertionError is thrown.
        for (FxData d : FxData.fromJson(fxall("action", "bestrateCustom", "ccy1", "HKD")))
            if (d.getSwap().getToCode().equals(code)) return d.getSwap();
        throw new AssertionError("no HKD row for " + code);
    }

    @Test
    public void pairShowsItsRatesChartImagesByRangeNewsAndTheExchangeLink() throws IOException {
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        Activity main = host.launch();
        FxData usd = hkdRow("USD");
        FxDetailActivity.start(main, usd);
        host.settle();
        Activity detail = host.current();

        // The title is read from the action bar's custom view, and the sell rate and provider must
        // match the row passed in.
        assertEquals("美元", ((TextView) ((BaseActivity) detail).getCustomView().findViewById(R.id.action_title)).getText().toString());
        assertEquals(usd.getRateSellFormatted(), ((TextView) detail.findViewById(R.id.rate_sell)).getText().toString());
        assertEquals(usd.getVendorSellZhHK(), ((TextView) detail.findViewById(R.id.provider_sell)).getText().toString());

        ViewPager charts = detail.findViewById(R.id.chart_pager);
        // After paging to the fourth chart and settling, the request log must hold line images at
        // width 500 for all four ranges.
        charts.setCurrentItem(3);
        host.settle();
        String images = StubState.requests("/chart.php&method=GET");
        for (String range : new String[]{"30", "90", "180", "360"})
            assertTrue(range, images.contains("ccy2=HKD&ccy1=USD&range=" + range + "&chartType=line&w=500"));

        ListView news = detail.findViewById(R.id.more_news_list);
        // The list must hold more entries than its header views plus one.
        assertTrue(news.getCount() > news.getHeaderViewsCount() + 1);

        assertTrue(detail.findViewById(R.id.go_web_btn).isShown());
        detail.findViewById(R.id.go_web_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog without opening anything external.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertNull(host.external.peekLast());
        detail.findViewById(R.id.go_web_btn).performClick();
        // The positive button opens an external link whose query names the rate-link action, an
        // amount of 100 and the pair.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        Uri link = host.external.peekLast().getData();
        assertEquals("fx.example", link.getHost());
        assertEquals("getRatelink", link.getQueryParameter("action"));
        assertEquals("100", link.getQueryParameter("amount"));
        assertEquals("HKD", link.getQueryParameter("ccy2"));
        assertEquals("USD", link.getQueryParameter("ccy1"));
    }

    @Test
    public void exchangeButtonStaysHiddenWhenTheConfigTurnsItOff() throws IOException {
        // With enableFxExchangeButton set to false in the config, the button must not be shown.
        StubState.set("config.enableFxExchangeButton=false");
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        FxDetailActivity.start(host.launch(), hkdRow("EUR"));
        host.settle();
        // This title is read from the title view, not from the action bar.
        assertEquals("歐元", ((TextView) host.current().findViewById(R.id.title)).getText().toString());
        assertTrue(!host.current().findViewById(R.id.go_web_btn).isShown());
    }
}
