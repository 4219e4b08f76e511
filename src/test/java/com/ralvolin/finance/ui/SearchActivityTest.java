/*
 * Runs one search session through StockUser: a query with no match, a name query whose rows get
 * bookmarked, opening a result, and then an empty query that lists recent searches. Bookmarks are
 * read back through MyStockHelper. StubState's request logs show that the empty query sends no
 * stock-list request and that leaving the screen posts the subscription.
 */
package com.ralvolin.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.obmemex.finance.R;
import com.ralvolin.finance.util.MyStockHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.StubState;

/** Search stocks from the toolbar, open one, recent searches, bookmark into My Stocks. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Shared within the one test. The stock opened later is what the empty query lists as history.
     */
    private final StockUser user = new StockUser();

    @Test
    public void searchFindsStocksOpensOneKeepsTheHistoryAndBookmarks() {
        StubState.reset();
        user.start();
        user.search("98765");
        // A code with no match gives an empty adapter and shows the empty view.
        assertEquals(0, user.results().getAdapter().getCount());
        assertEquals(View.VISIBLE, user.host.current().findViewById(R.id.empty_view).getVisibility());

        user.search("銀行");
        assertTrue(user.results().getAdapter().getCount() >= 5);
        assertEquals("海港銀行", StockUser.text(user.host.current(), R.id.name));
        user.touch(user.row("00005").findViewById(R.id.bookmark));
        user.search("浦江");
        user.touch(user.row("600000").findViewById(R.id.bookmark));
        assertTrue(((CompoundButton) user.row("600000").findViewById(R.id.bookmark)).isChecked());
        // The two bookmarks land in separate lists: "00005" is stored as "5", and the other code
        // with its own suffix.
        assertEquals("5", MyStockHelper.getInstance().getIds());
        assertEquals("600000.SS1", MyStockHelper.getInstance().getAIds());

        user.search("00005");
        user.openRow("00005");
        StockDetailActivity detail = (StockDetailActivity) user.host.current();
        user.host.until(() -> "海港銀行".equals(StockUser.text(detail, R.id.stockname)));
        user.host.back();

        // The request log is captured before the empty query. Equal logs afterward mean that the
        // history list was built without a new stock-list request.
        String searches = StubState.requests("/api/CMS_fullstocklist.php&method=GET");
        user.search("");
        assertEquals(searches, StubState.requests("/api/CMS_fullstocklist.php&method=GET"));
        // Only 00005 was opened, so the history holds exactly that one row, already bookmarked.
        assertEquals(1, user.results().getAdapter().getCount());
        View history = user.row("00005");
        assertTrue(((CompoundButton) history.findViewById(R.id.bookmark)).isChecked());
        user.touch(history.findViewById(R.id.bookmark));
        assertFalse(MyStockHelper.getInstance().has("00005"));

        user.host.back();
        // After 00005 is unbookmarked, the last subscription post lists only the remaining stock,
        // under its ".SH" code.
        String[] posts = StubState.requests("/api/onSubscriptionChanged").trim().split("\n");
        assertTrue(posts[posts.length - 1], posts[posts.length - 1].contains("\"stocks\":[\"600000.SH\"]"));
    }
}
