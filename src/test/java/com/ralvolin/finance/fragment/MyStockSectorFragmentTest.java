/*
 * Opens the detail screen of stock 939 through StockUser, switches to its second tab and checks
 * the tab's text and the news request that the tab sends.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.obmemex.finance.R;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.ui.StockUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.Host;
import stubhost.StubState;

/** A stock's sector tab shows its sector peers and the sector's news. */
@RunWith(RobolectricTestRunner.class)
public class MyStockSectorFragmentTest {
    private final StockUser user = new StockUser();

    @Test
    public void sectorTabShowsPeersAndSectorNews() {
        // Resetting before start means the recorded requests checked below come only from this
        // test.
        StubState.reset();
        user.start();
        StockDetailActivity d = user.open("939");
        user.tap(((ViewGroup) d.findViewById(R.id.tabmenu)).getChildAt(1));
        View tab = d.findViewById(R.id.content_fragment_wrap);
        String text = Host.text(tab);
        // The tab's text begins with the sector name on a line of its own.
        assertTrue(text, text.startsWith("內銀\n"));
        assertTrue(text, text.contains("工商聯銀行\n01398\n"));
        assertTrue(text, text.contains("Mainland banks steady"));
        // The news query names the stock padded to five digits, then its peers, joined by %5E, the
        // URL encoding of a caret.
        assertTrue(StubState.requests("/api/CMS_newslist.php&method=GET").contains("stocklist=00939%5E03988%5E01398&skip=0"));
    }
}
