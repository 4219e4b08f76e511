/*
 * Covers the HSI tab: the index price and roadmap page, the list of CBBCs near the index with its
 * bull/put switch and range spinner, and the warrant/CBBC news sub-tab. MarketUser starts the app
 * and picks tabs and sub-tabs; cbbcCodes() reads the codes shown in the CBBC holder. Each failure
 * test turns off one request path and expects the error toast or the error page.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obmemex.finance.R;
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.view.CustomWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubhost.StubState;

/** The HSI tab: the index with the CBBCs near it, and the warrant/CBBC news sub-tab. */
@RunWith(RobolectricTestRunner.class)
public class HSIFragmentTest {
    private final MarketUser user = new MarketUser();

    @Before
    public void reset() {
        StubState.reset();
    }

    /**
     * A child with a stock_id field gives that field's text; any other child is read as a TextView
     * itself, and a child that is neither makes the cast throw.
     */
    private List<String> cbbcCodes() {
        ViewGroup holder = user.fragment(HSIFragment.class).getView().findViewById(R.id.bullBearHolder);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < holder.getChildCount(); i++) {
            TextView code = holder.getChildAt(i).findViewById(R.id.stock_id);
            codes.add(code == null ? ((TextView) holder.getChildAt(i)).getText().toString() : code.getText().toString());
        }
        return codes;
    }

    @Test
    public void hsiTabShowsTheIndexAndTheCbbcsNearestItByRangeAndARowOpensTheCbbc() {
        user.start().tab(R.id.tab_menu_hsi);
        View page = user.fragment(HSIFragment.class).getView();
        // The index price is shown with thousands separators and two decimals.
        assertEquals("17,650.12", ((TextView) page.findViewById(R.id.txt_hsi_price_n)).getText().toString());
        WebView calendar = ((CustomWebView) page.findViewById(R.id.market_index_roadmap_webview)).getWebView();
        // The roadmap page loads into the WebView inside the CustomWebView.
        assertTrue(shadowOf(calendar).getLastLoadedUrl().contains("/roadmap/indexV2.php"));
        // Bull contracts whose call price is within 600 points of 17,650, nearest first.
        assertEquals(List.of("61237", "61235", "61234"), cbbcCodes());

        user.tap(page.findViewById(R.id.btnTitlePut));
        // The put button swaps in the bear contracts, again nearest first.
        assertEquals(List.of("62348", "62346", "62345"), cbbcCodes());
        ((Spinner) page.findViewById(R.id.index_range_spinner)).setSelection(0);
        user.host.settle();
        assertTrue(MarketUser.requests("/api/getCBBChsi.php").contains("type=P&rang=100"));
        // Only one put lies within the narrow range.
        assertEquals(List.of("62348"), cbbcCodes());

        user.tap(((ViewGroup) page.findViewById(R.id.bullBearHolder)).getChildAt(0));
        assertEquals(StockDetailActivity.class, user.host.current().getClass());
        // The code is passed through as shown here, with no integer round trip.
        assertEquals("62348", user.host.current().getIntent().getStringExtra("com.ralvolin.finance.extra.STOCKCODE"));
    }

    @Test
    public void aFailedCbbcRequestShowsTheErrorMessage() {
        user.start().tab(R.id.tab_menu_hsi);
        // Set after the tab has loaded, so only the later put request fails.
        StubState.set("fail=/api/getCBBChsi.php");
        user.tap(user.fragment(HSIFragment.class).getView().findViewById(R.id.btnTitlePut));
        assertEquals(user.errorToast(), MarketUser.toast());
    }

    @Test
    public void newsSubTabListsWarrantNewsAndATapOpensTheArticle() {
        user.start().tab(R.id.tab_menu_hsi);
        // Header 1 of the warrant/CBBC menu is the news sub-tab.
        user.header(user.fragment(WarrantsCBBCFragment.class).getView().findViewById(R.id.tabmenu), 1);
        ListView list = user.fragment(WarrantCBBCNewsFragment.class).getView().findViewById(android.R.id.list);
        List<News> news = MarketUser.rows(list, News.class);
        assertTrue(news.size() >= 2);
        // The first news request asks for warrant and CBBC news, 20 a page, page 1.
        assertTrue(MarketUser.requests("/apis/get_news_list").contains("news_types=warrantsCbbc,aD&withACode=1&page_size=20&page=1"));

        int first = list.getHeaderViewsCount();
        // The item id is passed along with the position, as a real tap would pass it.
        list.performItemClick(list.getChildAt(first), first, list.getItemIdAtPosition(first));
        user.host.settle();
        assertEquals(NewsDetailActivity.class, user.host.current().getClass());
    }

    @Test
    public void newsSubTabShowsTheErrorPageWhenTheFirstPageFails() {
        StubState.set("fail=/apis/get_news_list");
        user.start().tab(R.id.tab_menu_hsi);
        user.header(user.fragment(WarrantsCBBCFragment.class).getView().findViewById(R.id.tabmenu), 1);
        // A failed first page shows the error page, not a toast.
        assertEquals(View.VISIBLE, user.fragment(WarrantCBBCNewsFragment.class).getView().findViewById(R.id.errorpage).getVisibility());
    }
}
