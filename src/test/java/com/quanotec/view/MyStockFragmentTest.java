/*
 * openMyStocks, shared with the edit test, starts from a reset stub, adds codes, opens the My
 * Stocks tab and waits for its quotes. The tests then check the HK and A-share tabs' rows and the
 * quote request, and that each row's price text keeps a readable contrast against its fill after
 * the index screen was shown first.
 */
package com.quanotec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.finance.R;
import com.ralvolin.finance.data.Category;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.ui.StockUser;
import com.ralvolin.finance.util.MyStockHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubhost.Host;
import stubhost.StubState;

/** My Stocks from the bottom tab, HK and A-share tabs with live quotes and news counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MyStockFragmentTest {

    /** The My Stocks tab with these stocks added (as search or a quote's bookmark adds them), quotes loaded. */
    static RecyclerView openMyStocks(StockUser user, String... codes) {
        // Reset first so stocks and recorded requests from an earlier test do not carry over.
        StubState.reset();
        for (String code : codes) MyStockHelper.getInstance().add(code);
        user.start();
        user.tap(user.host.current().findViewById(R.id.tab_menu_mystock));
        RecyclerView list = user.host.current().findViewById(R.id.recycler_view);
        // Waits until no line of the list text ends in "-", taken as every row having its quote.
        user.host.until(() -> !Host.text(list).contains("-\n"));
        return list;
    }

    @Test
    public void hkAndAShareTabsShowLiveQuotesAndNewsCounts() {
        StockUser user = new StockUser();
        RecyclerView list = openMyStocks(user, "00005", "00939", "600000");
        String hk = Host.text(list);
        // 600000 is not on the HK tab, and the last HK code added, 00939, is listed first.
        assertTrue(hk, hk.startsWith("建基銀行\n00939\n"));
        // The row's text lines come in a fixed order, so this one substring pins name, code and
        // both numbers to the same row.
        assertTrue(hk, hk.contains("海港銀行\n00005\n3\n65.200\n"));
        // The quote request for 00005 is logged with item=5, without leading zeros.
        assertTrue(StubState.requests("/api/getAfeQuote.php&method=GET")
                .contains("{\"host\":\"finance-api.example\",\"path\":\"/api/getAfeQuote.php\",\"query\":\"awstoken=AWS_TOKEN_PLACEHOLDER&item=5\"}"));

        // The second child of the tab menu is the A-share tab; its rows load separately, so the
        // test waits for a quote to appear.
        user.tap(((ViewGroup) user.host.current().findViewById(R.id.tabmenu)).getChildAt(1));
        user.host.until(() -> Host.text(list).contains("7.120"));
        // A-share codes are shown with their market suffix.
        assertTrue(Host.text(list), Host.text(list).startsWith("浦江銀行\n600000(SH)\n"));
    }

    @Test
    public void eachPriceStaysReadableOnItsRowAfterTheIndicesColouredTheirOwnRows() {
        StockUser user = new StockUser();
        openMyStocks(user, "00005", "00700");
        Activity main = user.host.current();
        // The index screen is opened in the same activity first, so its own row colouring has
        // already run before My Stocks is shown again.
        MainActivity2014.start(main, Category.FIN_INDEX);
        user.host.settle();
        user.tap(main.findViewById(R.id.tab_menu_mystock));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        user.host.until(() -> Host.text(list).contains("320.400"));

        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView price = row.findViewById(R.id.current_price);
            // Children with no price view are not stock rows and are skipped.
            if (price == null) continue;
            int fill = ((GradientDrawable) row.findViewById(R.id.updown_bg).getBackground()).getColor().getDefaultColor();
            // Contrast ratio of the two relative luminances, each plus 0.05. Example: white text
            // (1.0) on a fill of 0.2 gives 1.05 / 0.25 = 4.2, above the required 3.
            double a = Color.luminance(fill) + 0.05, b = Color.luminance(price.getCurrentTextColor()) + 0.05;
            double contrast = Math.max(a, b) / Math.min(a, b);
            assertTrue(price.getText() + ": contrast " + contrast, contrast >= 3);
            rows++;
        }
        // One price row for each of the two stocks added.
        assertEquals(2, rows);
    }
}
