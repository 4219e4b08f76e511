/*
 * Opens the A+H comparison list from the drawer through MarketUser and reads its rows from the
 * sticky-header list's adapter. The first test checks the row count, descending premium, the
 * exchange-rate remark, the first-page request and that a row opens the stock screen. The second
 * makes the list request fail and expects the shared error toast.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obmemex.finance.R;
import com.ralvolin.finance.data.AHListItem;
import com.ralvolin.finance.ui.StockDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubhost.StubState;

/** A+H comparison (drawer row): pairs by A-share premium under a sticky header, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class AHFragmentTest {
    private final MarketUser user = new MarketUser();

    @Before
    public void reset() {
        StubState.reset();
    }

    @Test
    public void ahListShowsPairsByPremiumAndItsShortPageEndsPaging() {
        user.start().drawer("FIN_AH");
        View page = user.fragment(AHFragment.class).getView();
        StickyListHeadersListView list = page.findViewById(R.id.pull_refresh_view).findViewById(android.R.id.list);
        // Reads the data objects behind the adapter, so the checks see values rather than rendered
        // text.
        List<AHListItem> rows = MarketUser.rows(list.getAdapter(), AHListItem.class);
        assertEquals(8, rows.size());
        // Non-increasing premium; equal neighbours pass, and a failure names the row by its
        // premium text.
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i).getPremiumText(), rows.get(i - 1).getPremium() >= rows.get(i).getPremium());
        // The remark must read CNY/HKD with a rate of one digit, a point and five decimals.
        assertTrue(((TextView) page.findViewById(R.id.remark_parity_rate)).getText().toString().matches("CNY/HKD \\d\\.\\d{5}"));
        // Eight pairs make a short first page: no loading row stays for a next page.
        assertEquals(View.GONE, page.findViewById(R.id.loading_wrap).getVisibility());
        // The first page asks for 20 rows from offset 0; eight came back, fewer than 20.
        assertTrue(MarketUser.requests("/api/getAfeAHStocks.php").contains("number=20&skip=0&type=SHSZHKStock"));

        int first = list.getHeaderViewsCount();
        // Clicks go through the wrapped ListView, whose positions count header views first, so the
        // first data row sits at the header count.
        list.getWrappedList().performItemClick(list.getWrappedList().getChildAt(first), first, 0);
        user.host.settle();
        assertEquals(StockDetailActivity.class, user.host.current().getClass());
        // Parsing the H code as an integer drops leading zeros, so a code such as "00005" reaches
        // the stock screen as "5".
        assertEquals(String.valueOf(Integer.parseInt(rows.get(0).getHCode())),
                user.host.current().getIntent().getStringExtra("com.ralvolin.finance.extra.STOCKCODE"));
    }

    @Test
    public void aFailedFirstPageShowsTheErrorMessage() {
        StubState.set("fail=/api/getAfeAHStocks.php");
        user.start().drawer("FIN_AH");
        // The error toast is compared with the text MarketUser expects for a failed request.
        assertEquals(user.errorToast(), MarketUser.toast());
    }
}
