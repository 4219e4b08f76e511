/*
 * Drives a stock's detail screen to its third tab and checks that the news list names the expected
 * articles and that the news-list request asked for that stock's first page. It then taps the
 * first row and checks that the news detail screen opens on the same article. StubState is reset
 * before the user starts, so recorded requests and replies begin empty.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obmemex.finance.R;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.ui.StockUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.Host;
import stubhost.StubState;

/** A stock's related-news tab lists the articles about it and opens one. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailNewsFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own StockUser
     * and host.
     */
    private final StockUser user = new StockUser();

    @Test
    public void newsTabListsTheStocksArticlesAndOpensOne() {
        StubState.reset();
        user.start();
        StockDetailActivity d = user.open("5");
        // Child index 2 of the tab menu is the third tab, which holds the related-news list.
        user.tap(((ViewGroup) d.findViewById(R.id.tabmenu)).getChildAt(2));
        View tab = d.findViewById(R.id.content_fragment_wrap);
        String text = Host.text(tab);
        assertTrue(text, text.contains("Harbour Bank lifts dividend"));
        assertTrue(text, text.contains("Banks for yield"));
        // The request must carry stock id 5 and the first page, with skip 0 and 20 items.
        assertTrue(StubState.requests("/api/CMS_newslist.php&method=GET").contains("stockid=5&skip=0&number=20"));

        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.pull_refresh_view)).getRefreshableView();
        // Position 0 and id 0 act as a tap on the first article row; settle lets the started
        // screen come up before current() is read.
        list.performItemClick(list.getChildAt(0), 0, 0);
        user.host.settle();
        assertEquals(NewsDetailActivity.class, user.host.current().getClass());
        assertTrue(Host.text(user.host.current().getWindow().getDecorView()).contains("Harbour Bank lifts dividend"));
    }
}
