/*
 * Tests the unusual-stock tab, whose navigation selects one of four categories and whose pager
 * shows one or two lists for the chosen category. MarketUser starts the app and switches tabs;
 * rows() reads the data of whichever page fragment it finds. The tests check that a row opens its
 * stock, that every category and page sends its own request action, and that a failed list request
 * shows the error toast and no rows.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.ralvolin.finance.data.FluctuatingStock;
import com.ralvolin.finance.ui.StockDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubhost.StubState;

/** Unusual stocks (Movers tab): four categories, each with one or two lists. */
@RunWith(RobolectricTestRunner.class)
public class FluctuatingStockFragmentTest {
    private final MarketUser user = new MarketUser();

    @Before
    public void reset() {
        StubState.reset();
    }

    /**
     * Reads the list of the FluctuatingStockPageFragment that MarketUser finds, so call it only
     * after the pager has settled on the wanted page.
     */
    private List<FluctuatingStock> rows() {
        ListView list = user.fragment(FluctuatingStockPageFragment.class).getView().findViewById(android.R.id.list);
        return MarketUser.rows(list, FluctuatingStock.class);
    }

    @Test
    public void moversTabListsNewHighsAndARowOpensTheStock() {
        user.start().tab(R.id.tab_menu_fluctuating);
        List<FluctuatingStock> highs = rows();
        // At least two rows, so the tab shows a real list and not a single placeholder.
        assertTrue(highs.size() >= 2);

        ListView list = user.fragment(FluctuatingStockPageFragment.class).getView().findViewById(android.R.id.list);
        // This list has no header offset: position 0 is the first stock.
        list.performItemClick(list.getChildAt(0), 0, 0);
        user.host.settle();
        assertEquals(StockDetailActivity.class, user.host.current().getClass());
        // The stock id goes through Integer, so leading zeros are dropped before it is compared
        // with the extra.
        assertEquals(String.valueOf(Integer.parseInt(highs.get(0).getStockID())),
                user.host.current().getIntent().getStringExtra("com.ralvolin.finance.extra.STOCKCODE"));
    }

    @Test
    public void eachCategoryAndPageAsksForItsOwnList() {
        user.start().tab(R.id.tab_menu_fluctuating);
        View navigation = user.fragment(FluctuatingStockFragment.class).getView().findViewById(R.id.tabmenu);
        ViewPager pager = user.fragment(FluctuatingStockFragment.class).getView().findViewById(R.id.pager);
        // One row per category and one entry per pager page; the last category has a single page,
        // so its inner loop runs once.
        String[][] actions = {{"getHighBreakList", "getLowBreakList"}, {"getGoldenCrossList", "getDeadCrossList"},
                {"getUp50List", "getDown50List"}, {"getHighRateList"}};
        for (int cat = 0; cat < actions.length; cat++) {
            // Selecting a category first resets which requests apply; the pager page is chosen
            // after it.
            user.header(navigation, cat);
            for (int sub = 0; sub < actions[cat].length; sub++) {
                pager.setCurrentItem(sub);
                user.host.settle();
                // Requests accumulate, so this checks the action was sent at some point, with the
                // action named in the failure message.
                assertTrue(actions[cat][sub], MarketUser.requests("/api/unusualStock/getStock.php").contains("action=" + actions[cat][sub]));
                assertFalse(actions[cat][sub], rows().isEmpty());
            }
        }
        // High yield: every row yields 6 % or more.
        assertTrue(rows().stream().allMatch(s -> MarketUser.num(s.getYield()) >= 6));
    }

    @Test
    public void aFailedListShowsTheErrorMessage() {
        // Every unusual-stock request fails, whatever its action.
        StubState.set("fail=/api/unusualStock/getStock.php");
        user.start().tab(R.id.tab_menu_fluctuating);
        assertEquals(user.errorToast(), MarketUser.toast());
        // Nothing is listed after the failure.
        assertTrue(rows().isEmpty());
    }
}
