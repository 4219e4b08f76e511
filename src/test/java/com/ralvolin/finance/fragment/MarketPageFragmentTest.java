/*
 * Tests the Market tab's top-20 rankings: a pager of four rankings under a menu of stock, warrant
 * and CBBC categories. page() moves the pager and reads the rows; assertRanked checks the order
 * under a given key. Further tests cover the real-time request, the delayed request used when the
 * real-time one fails, the error toast when both fail, and parsing a row that has a code but no
 * Chinese name.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.ralvolin.finance.data.SectorStocks;
import com.ralvolin.finance.ui.StockDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.ToDoubleFunction;

import stubhost.StubState;

/** Top-20: the Market tab, a pager of four rankings for stocks, warrants and CBBCs. */
@RunWith(RobolectricTestRunner.class)
public class MarketPageFragmentTest {
    private final MarketUser user = new MarketUser();

    @Before
    public void reset() {
        StubState.reset();
    }

    private ListView list() {
        return user.fragment(MarketPageFragment.class).getView().findViewById(android.R.id.list);
    }

    /**
     * Moves the pager, settles so the page's request finishes, and returns that page's rows.
     */
    private List<SectorStocks> page(int i) {
        ((ViewPager) user.fragment(MarketFragment.class).getView().findViewById(R.id.pager)).setCurrentItem(i);
        user.host.settle();
        return MarketUser.rows(list(), SectorStocks.class);
    }

    /**
     * Needs at least two rows so the order check is not empty; equal neighbours pass, so 5.2 then
     * 5.2 holds either way, while 3.1 then 5.2 fails a descending check.
     */
    private static void assertRanked(List<SectorStocks> rows, ToDoubleFunction<SectorStocks> key, boolean descending) {
        assertTrue(rows.size() >= 2);
        for (int i = 1; i < rows.size(); i++) {
            double a = key.applyAsDouble(rows.get(i - 1)), b = key.applyAsDouble(rows.get(i));
            assertTrue(rows.get(i) + " out of order", descending ? a >= b : a <= b);
        }
    }

    /**
     * MarketUser.num turns the shown percentage text into a number for comparing.
     */
    private static double pct(SectorStocks s) {
        return MarketUser.num(s.getPertChange());
    }

    @Test
    public void top20TabRanksStocksByGainFromRealTimeQuotesAndARowOpensTheStock() {
        user.start().tab(R.id.tab_menu_market);
        List<SectorStocks> rows = MarketUser.rows(list(), SectorStocks.class);
        assertEquals(20, rows.size());
        assertRanked(rows, MarketPageFragmentTest::pct, true);
        String sent = MarketUser.requests("/api/getAfeRank.php");
        // The first request asks for real-time quotes, and no delayed request follows it.
        assertTrue(sent.contains("catg=1&rank=1&max=20&realtime=1"));
        assertFalse(sent.contains("catg=1&rank=1&max=20&realtime=0"));

        ListView list = list();
        // Position 0 is the first ranked stock; the list has no header offset here.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        user.host.settle();
        assertEquals(StockDetailActivity.class, user.host.current().getClass());
        // The code goes through Integer, so leading zeros are dropped before it is compared with
        // the extra.
        assertEquals(String.valueOf(Integer.parseInt(rows.get(0).getStockCode())),
                user.host.current().getIntent().getStringExtra("com.ralvolin.finance.extra.STOCKCODE"));
    }

    @Test
    public void eachRankingHasItsOrderAndEachCategoryItsSecurities() {
        user.start().tab(R.id.tab_menu_market);
        // Page 1 ranks by change in ascending order; pages 2 and 3 rank by turnover and volume,
        // largest first.
        assertRanked(page(1), MarketPageFragmentTest::pct, false);
        assertRanked(page(2), s -> MarketUser.num(s.getTurnOver()), true);
        assertRanked(page(3), s -> MarketUser.num(s.getTodayVol()), true);

        user.header(user.fragment(MarketFragment.class).getView().findViewById(R.id.tabmenu), 1);
        List<SectorStocks> warrants = page(0);
        assertRanked(warrants, MarketPageFragmentTest::pct, true);
        // Warrant codes are five digits starting with 1; CBBC codes are five digits starting with
        // 6.
        assertTrue(warrants.stream().allMatch(s -> s.getStockCode().matches("1\\d{4}")));
        user.header(user.fragment(MarketFragment.class).getView().findViewById(R.id.tabmenu), 2);
        assertTrue(page(0).stream().allMatch(s -> s.getStockCode().matches("6\\d{4}")));
    }

    @Test
    public void delayedQuotesStandInWhenRealTimeOnesFail() {
        // Only the real-time request fails, so the delayed request is still answered.
        StubState.set("fail=/api/getAfeRank.php?realtime=1");
        user.start().tab(R.id.tab_menu_market);
        assertTrue(MarketUser.requests("/api/getAfeRank.php").contains("catg=1&rank=1&max=20&realtime=0"));
        // The delayed quotes fill a full page of 20.
        assertEquals(20, MarketUser.rows(list(), SectorStocks.class).size());
    }

    @Test
    public void whenDelayedQuotesFailTooTheErrorIsShown() {
        // Both the real-time and the delayed requests fail.
        StubState.set("fail=/api/getAfeRank.php");
        user.start().tab(R.id.tab_menu_market);
        assertEquals(user.errorToast(), MarketUser.toast());
        assertTrue(MarketUser.rows(list(), SectorStocks.class).isEmpty());
    }

    @Test
    public void aRankedRowWithoutAChineseNameKeepsItsFigures() {
        List<SectorStocks> rows = SectorStocks.fromJson(
                "{\"root\":{\"ric\":[{\"name\":\"5\",\"fid\":[{\"id\":\"6\",\"value\":\"60.5\"}]}]}}\r\n");
        assertEquals("5", rows.get(0).getStockCode());
        // The name is kept as the code, and the field's 60.5 comes back as a price with three
        // decimals.
        assertEquals("60.500", rows.get(0).getPrice());
    }
}
