/*
 * Opens the warrant/CBBC screener and drives its spinners, its extra-filter panel and its sortable
 * table. The @Before selects the HSI tab and then the third sub-tab, and keeps the screener's view
 * and TableView in fields that the helpers read. choose sets a spinner and settles, codes lists
 * the row-header codes in table order, cell reads a numeric cell, and filters wraps a change in
 * opening and closing the filter panel. The tests check the search request's parameters and the
 * codes that come back, along with their order.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.evrencoskun.tableview.TableView;
import com.obmemex.finance.R;
import com.ralvolin.finance.data.tableview.TableViewCell;
import com.ralvolin.finance.ui.StockDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubhost.StubState;

/** The warrant/CBBC screener: HSI tab, third sub-tab. A phone-sized screen leaves the table room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h760dp")
public class WarrantsCBBCSearchFragmentTest {
    /**
     * These are table column indexes, used both by cell and to find the call-price column header.
     */
    private static final int CALL_PRICE = 3, GEARING = 11;
    private final MarketUser user = new MarketUser();
    private View page;
    private TableView table;

    @Before
    public void openTheScreener() {
        StubState.reset();
        user.start().tab(R.id.tab_menu_hsi);
        user.header(user.fragment(WarrantsCBBCFragment.class).getView().findViewById(R.id.tabmenu), 2);
        page = user.fragment(WarrantsCBBCSearchFragment.class).getView();
        table = page.findViewById(R.id.tableview);
    }

    /**
     * Each spinner layout wraps an inner spinner_options. After setSelection, settle lets the
     * resulting search and table refresh finish before the test asserts.
     */
    private void choose(int spinner, int position) {
        ((Spinner) page.findViewById(spinner).findViewById(R.id.spinner_options)).setSelection(position);
        user.host.settle();
    }

    private List<String> codes() {
        List<String> codes = new ArrayList<>();
        // Row headers hold the contract code; the cast assumes the header content is a String.
        for (int row = 0; row < table.getAdapter().getRowCount(); row++) codes.add((String) ((TableViewCell) table.getAdapter().getRowHeaderItem(row)).getContent());
        return codes;
    }

    private double cell(int column, int row) {
        // Cell content is read as a Number, so integer and decimal cells both compare as double.
        return ((Number) ((TableViewCell) table.getAdapter().getCellItem(column, row)).getContent()).doubleValue();
    }

    /**
     * The first tap on more_filter opens the panel and the change runs while it is open. The tests
     * check the request only after the second tap closes the panel.
     */
    private void filters(Runnable change) {
        user.tap(page.findViewById(R.id.more_filter));
        change.run();
        user.tap(page.findViewById(R.id.more_filter));
    }

    @Test
    public void screenerListsHsiWarrantsThenBullContractsSortedByAColumnAndARowOpensTheStock() {
        Spinner issuers = page.findViewById(R.id.spinner_publisher).findViewById(R.id.spinner_options);
        // Five issuer entries are expected, the related underlying defaults to HSI, and the
        // initial search returns a single code.
        assertEquals(5, issuers.getCount());
        assertEquals("HSI", ((com.ralvolin.finance.data.MySpinnerData) ((Spinner) page.findViewById(R.id.spinner_related)
                .findViewById(R.id.spinner_options)).getSelectedItem()).getId());
        assertEquals(List.of("16888"), codes());

        // Type position 2 gives bull contracts, as the request's type=cbbc&put_call=C shows.
        choose(R.id.spinner_type, 2);
        assertTrue(MarketUser.requests("/api/search_warrant_cbbc").contains("type=cbbc&put_call=C&parent_code=HSI"));
        assertEquals(4, codes().size());
        // The default order is by gearing, highest first: the loop compares rows 0 and 1, 1 and 2,
        // then 2 and 3.
        for (int row = 1; row < 4; row++) assertTrue(cell(GEARING, row - 1) >= cell(GEARING, row));

        View callPriceHeader = table.getColumnHeaderRecyclerView().findViewHolderForAdapterPosition(CALL_PRICE).itemView;
        // The first tap on the call-price header sorts the column ascending and selects the up
        // arrow.
        user.tap(callPriceHeader);
        assertEquals(List.of("61236", "61234", "61235", "61237"), codes());
        assertTrue(callPriceHeader.findViewById(R.id.up_arrow).isSelected());
        // The second tap gives exactly the reverse order and shows and selects the down arrow.
        user.tap(callPriceHeader);
        assertEquals(List.of("61237", "61235", "61234", "61236"), codes());
        assertTrue(callPriceHeader.findViewById(R.id.down_arrow).isShown() && callPriceHeader.findViewById(R.id.down_arrow).isSelected());

        // After the descending sort, row 0 is 61237, so tapping it must open that stock's detail
        // screen.
        user.tap(table.getRowHeaderRecyclerView().findViewHolderForAdapterPosition(0).itemView);
        assertEquals(StockDetailActivity.class, user.host.current().getClass());
        assertEquals("61237", user.host.current().getIntent().getStringExtra("com.ralvolin.finance.extra.STOCKCODE"));
    }

    @Test
    public void expiryAndIssuerFiltersNarrowTheContracts() {
        choose(R.id.spinner_type, 2);
        // The fifth expiry option sends expired_date=6.
        filters(() -> page.findViewById(R.id.expiry_option_4).performClick());
        assertTrue(MarketUser.requests("/api/search_warrant_cbbc").contains("expired_date=6"));
        // Bull contracts on the HSI expiring within six months: 90 and 120 days.
        assertEquals(Set.of("61237", "61235"), new HashSet<>(codes()));

        // Issuer position 2 sends issuer_code=KP, which leaves one of the two contracts.
        choose(R.id.spinner_publisher, 2);
        assertTrue(MarketUser.requests("/api/search_warrant_cbbc").contains("issuer_code=KP"));
        assertEquals(List.of("61235"), codes());
    }

    @Test
    public void aCallPriceRangeWithNoContractShowsNoResult() {
        choose(R.id.spinner_type, 2);
        // No bull contract has a call price between 1 and 2.
        filters(() -> {
            ((EditText) page.findViewById(R.id.call_price_start)).setText("1");
            ((EditText) page.findViewById(R.id.call_price_end)).setText("2");
        });
        // An empty result shows the no-record view and hides the table's pull-to-refresh
        // container.
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_record_found).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pull_refresh_view).getVisibility());
    }
}
