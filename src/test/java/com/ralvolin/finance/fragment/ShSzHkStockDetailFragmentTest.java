/*
 * Opens Stock Connect from the drawer row FIN_SS and checks the rise, flat and fall bars against
 * the stock rows of its list, the paging and list switching, opening a stock, and the error toast
 * when the bar request fails. page() and list() go through MarketUser.fragment, which returns the
 * first resumed ShSzHkStockDetailFragment at any depth, so they read the fragment in front.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.ralvolin.finance.data.SHSZHKStockItem;
import com.ralvolin.finance.ui.StockDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubhost.StubState;

/** Stock Connect (drawer row): rise/flat/fall bars and the HK and SH/SZ lists, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class ShSzHkStockDetailFragmentTest {
    private final MarketUser user = new MarketUser();

    @Before
    public void reset() {
        StubState.reset();
    }

    private View page() {
        return user.fragment(ShSzHkStockDetailFragment.class).getView();
    }

    private ListView list() {
        return page().findViewById(android.R.id.list);
    }

    /**
     * Parses the three bar counts and adds them; e.g. 12 rise, 3 flat and 8 fall give 23, which
     * must equal the number of rows.
     */
    private int bars(int rise, int flat, int drop) {
        int sum = 0;
        for (int id : new int[]{rise, flat, drop}) sum += Integer.parseInt(((TextView) page().findViewById(id)).getText().toString());
        return sum;
    }

    @Test
    public void stockConnectShowsTheBarsAndPagesThroughTheHkListThenTheShList() {
        user.start().drawer("FIN_SS");
        ListView list = list();
        assertEquals(20, MarketUser.rows(list, SHSZHKStockItem.class).size());
        // The quota charts: HK to SH and SH to HK.
        assertEquals(2, ((ViewPager) page().findViewById(R.id.stock_basic_chart_pager)).getAdapter().getCount());

        // Selecting the last row makes the list ask for the next HK page, pageNo=2.
        list.setSelection(list.getCount() - 1);
        user.host.settle();
        assertTrue(MarketUser.requests("/api/getAfeAHStocks.php").contains("pageNo=2&type=HKStock"));
        List<SHSZHKStockItem> hk = MarketUser.rows(list, SHSZHKStockItem.class);
        // Each bar row counts every stock of its list once.
        assertEquals(bars(R.id.hk_stock_rise_tv, R.id.hk_stock_flat_tv, R.id.hk_stock_drop_tv), hk.size());
        // More than one page is now in the list.
        assertTrue(hk.size() > 20);

        // The button switches the same ListView to the SH stocks, so the list reference stays
        // valid.
        user.tap(page().findViewById(R.id.shanghai_stock_list_btn));
        List<SHSZHKStockItem> sh = MarketUser.rows(list, SHSZHKStockItem.class);
        assertEquals(bars(R.id.sh_stock_rise_tv, R.id.sh_stock_flat_tv, R.id.sh_stock_drop_tv), sh.size());
        // Shanghai codes begin with 6.
        assertTrue(sh.size() >= 2 && sh.stream().allMatch(s -> s.getCode().startsWith("6")));

        int first = list.getHeaderViewsCount();
        // The first row after the headers; its code must reach the new screen as the STOCKCODE
        // extra.
        list.performItemClick(list.getChildAt(first), first, 0);
        user.host.settle();
        assertEquals(StockDetailActivity.class, user.host.current().getClass());
        assertEquals(sh.get(0).getCode(), user.host.current().getIntent().getStringExtra("com.ralvolin.finance.extra.STOCKCODE"));
    }

    @Test
    public void shenzhenTabListsShenzhenStocks() {
        user.start().drawer("FIN_SS");
        // Header item 1 of the SSFragment tab menu switches to the Shenzhen side; the same list
        // button then lists its stocks, counted by the sh_ bar views.
        user.header(user.fragment(SSFragment.class).getView().findViewById(R.id.tabmenu), 1);
        user.tap(page().findViewById(R.id.shanghai_stock_list_btn));
        List<SHSZHKStockItem> sz = MarketUser.rows(list(), SHSZHKStockItem.class);
        assertEquals(bars(R.id.sh_stock_rise_tv, R.id.sh_stock_flat_tv, R.id.sh_stock_drop_tv), sz.size());
        // Shenzhen codes: six digits starting with 00 or 30.
        assertTrue(sz.size() >= 2 && sz.stream().allMatch(s -> s.getCode().matches("00\\d{4}|30\\d{4}")));
    }

    @Test
    public void aFailedBarRequestShowsTheErrorMessage() {
        // Failing only the trend endpoint is enough for the error toast.
        StubState.set("fail=/api/getAfeAHStocksTrend.php");
        user.start().drawer("FIN_SS");
        assertEquals(user.errorToast(), MarketUser.toast());
    }
}
