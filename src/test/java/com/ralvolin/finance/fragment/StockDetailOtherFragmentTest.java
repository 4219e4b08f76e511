/*
 * Sets the config's promotion window to run from one day before now to one day after, opens a
 * stock, and checks that the promotion menu replaces the normal tab menu. It then opens the
 * "other" promotion tab, which loads a sponsor web page, and returns to the detail tab, which
 * shows the quote again.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.obmemex.finance.R;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.ui.StockUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubhost.StubState;

/** While the config's promotion window is open, a quote has promotion tabs and the sponsor page. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailOtherFragmentTest {
    private final StockUser user = new StockUser();

    @Test
    public void promotionWindowShowsTheSponsorPage() throws Exception {
        StubState.reset();
        // The pattern writes a literal %20 between date and time, so noon on a day formats as
        // yyyy/MM/dd%2012:00.
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd%20HH:mm", Locale.US);
        long now = System.currentTimeMillis();
        // 86,400,000 ms is one day, so the window opens yesterday and closes tomorrow at the
        // current minute, and the current time falls inside it.
        StubState.set("config.startDate=" + f.format(new Date(now - 86_400_000L)), "config.endDate=" + f.format(new Date(now + 86_400_000L)));
        user.start();
        StockDetailActivity d = user.open("5");
        assertEquals(View.GONE, d.findViewById(R.id.tabmenu).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.promotion_menu).getVisibility());
        // With the promotion menu shown, the news count badge is expected to read 3.
        assertEquals("3", StockUser.text(d, R.id.promo_count_news));

        user.tap(d.findViewById(R.id.promo_tab_other));
        WebView page = ((PullToRefreshWebView) d.findViewById(R.id.content_fragment_wrap).findViewById(R.id.pull_refresh_view)).getRefreshableView();
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("https://cdn.example/promo/index.html", url);
        // Fetching the loaded address checks the page's content, not only its URL.
        assertTrue(StockUser.fetch(url).contains("Promotion"));

        user.tap(d.findViewById(R.id.promo_tab_detail));
        // Waits until the stock name shows the expected name, which means the detail tab has drawn
        // its quote data again.
        user.host.until(() -> "海港銀行".equals(StockUser.text(d, R.id.stockname)));
    }
}
