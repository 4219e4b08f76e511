/*
 * Opens sector trends from the drawer, reads its grid of industry cells and follows the first cell
 * into the industry screen. There it checks the overview figures, then the performance and news
 * tabs, verifying that each list has rows and that each request carried the expected parameter.
 * Two more tests cover a sector screen whose data arrives before it is visible, and a failed
 * industry-list request. The @Before resets StubState so that every test starts from the same
 * replies.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obmemex.finance.R;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.data.SectorStocks;
import com.ralvolin.finance.ui.SectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubhost.Host;
import stubhost.StubState;

/** Sector trends (drawer row) and one industry's screen. */
@RunWith(RobolectricTestRunner.class)
public class TrendsFragmentTest {
    private final MarketUser user = new MarketUser();

    @Before
    public void reset() {
        StubState.reset();
    }

    /**
     * The grid's children are rows. Only those children of a row that contain an industry_name
     * view are counted, so other views in a row are skipped. A grid with no rows gives an empty
     * list.
     */
    private List<View> cells() {
        ViewGroup grid = user.fragment(TrendsFragment.class).getView().findViewById(R.id.main_grid_view);
        List<View> cells = new ArrayList<>();
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) if (row.getChildAt(c).findViewById(R.id.industry_name) != null) cells.add(row.getChildAt(c));
        }
        return cells;
    }

    @Test
    public void trendsGridOpensAnIndustryWithItsOverviewSectorsAndNews() {
        user.start().drawer("FIN_TRENDS");
        List<View> cells = cells();
        // The industry list is expected to fill ten cells. The first cell must show the expected
        // industry name and a status with a percent sign.
        assertEquals(10, cells.size());
        View banks = cells.get(0);
        assertEquals("銀行", Host.text(banks.findViewById(R.id.industry_name)).trim());
        assertTrue(Host.text(banks.findViewById(R.id.industry_status)).contains("%"));

        user.tap(banks);
        SectorActivity sector = (SectorActivity) user.host.current();
        assertEquals("銀行", sector.getIndustryName());
        View overview = user.fragment(SectorOverviewFragment.class).getView();
        assertEquals("銀行", ((TextView) overview.findViewById(R.id.txt_industry_name)).getText().toString());
        // parseInt throws on a blank or non-numeric label, which also fails the test. A sum above
        // zero means at least one stock is counted as up or down.
        int up = Integer.parseInt(((TextView) overview.findViewById(R.id.chart_up)).getText().toString());
        int down = Integer.parseInt(((TextView) overview.findViewById(R.id.chart_down)).getText().toString());
        assertTrue(up + down > 0);
        assertFalse(MarketUser.rows((ListView) overview.findViewById(R.id.listview), SectorStocks.class).isEmpty());

        // Header index 1 selects the second tab, the sector's stock list; its request must include
        // an &s= parameter.
        user.header(sector.findViewById(R.id.tabmenu), 1);
        ListView stocks = user.fragment(SectorPerformanceFragment.class).getView().findViewById(android.R.id.list);
        assertFalse(MarketUser.rows(stocks, SectorStocks.class).isEmpty());
        assertTrue(MarketUser.requests("/api/getSectorStocks.php").contains("&s="));

        // Header index 2 selects the news tab, whose request must include stocklist=.
        user.header(sector.findViewById(R.id.tabmenu), 2);
        ListView news = user.fragment(SectorNewsFragment.class).getView().findViewById(android.R.id.list);
        assertFalse(MarketUser.rows(news, NewsDetailItem.class).isEmpty());
        assertTrue(MarketUser.requests("/api/CMS_newslist.php").contains("stocklist="));
    }

    @Test
    public void sectorDataThatArrivesBeforeTheScreenIsShownStillDrawsItsBars() {
        user.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SectorActivity.class).putExtra("industry_name", "銀行");
        // The activity goes through create, start, postCreate and resume but not visible(), so
        // data can arrive before the window is shown.
        ActivityController<SectorActivity> sector = Robolectric.buildActivity(SectorActivity.class, open).create().start().postCreate(null).resume();
        // The industry name being filled shows that the sector data has arrived.
        user.host.until(() -> ((TextView) sector.get().findViewById(R.id.txt_industry_name)).getText().length() > 0);
        sector.visible();
        // Only after visible() is the up-count label read, so bars drawn from the data that
        // arrived earlier must still be in place.
        assertTrue(((TextView) sector.get().findViewById(R.id.chart_up)).getText().length() > 0);
    }

    @Test
    public void aFailedIndustryListShowsTheErrorMessage() {
        // The fail= setting makes the industry-list request fail. The expected toast is the user's
        // error text, and the grid has no cells.
        StubState.set("fail=/api/getAllIndustry.php");
        user.start().drawer("FIN_TRENDS");
        assertEquals(user.errorToast(), MarketUser.toast());
        assertTrue(cells().isEmpty());
    }
}
