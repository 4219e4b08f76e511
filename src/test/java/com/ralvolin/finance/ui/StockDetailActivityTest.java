/*
 * Opens the quote of 939 through StockUser and checks the whole detail screen in one pass: header
 * values, a three-tab menu whose last tab counts 2, the single A-share tab of the A/H pair, which
 * unusual-stock icons show, the lot calculator and the bookmark toggle. The steps share one
 * StockDetailActivity and the MyStockHelper singleton, so their order matters: the bookmark is
 * added and removed again before the A share is opened from stock_a_number. That second quote is a
 * new StockDetailActivity that fills in later, so the test waits on its code text before reading
 * it.
 */
package com.ralvolin.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obmemex.finance.R;
import com.ralvolin.finance.util.MyStockHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubhost.StubState;

/** A stock's quote (table, A/H pair, unusual-stock icons, lot calculator, bookmark), then its A share. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailActivityTest {
    private final StockUser user = new StockUser();

    @Test
    public void quoteShowsTableAhPairIconsLotAmountAndBookmarks() {
        StubState.reset();
        user.start();
        StockDetailActivity d = user.open("939");
        // No dialog may appear just from opening the quote; the golden-cross dialog checked below
        // must be the first one.
        assertNull(ShadowDialog.getLatestDialog());
        // With no lot count typed yet the amount is for one lot: 5.120 × 1,000 shares = 5120.
        assertEquals("5120", StockUser.text(d, R.id.calamount));
        assertEquals("建基銀行", StockUser.text(d, R.id.stockname));
        assertEquals("00939", StockUser.text(d, R.id.stockcode));
        assertEquals("5.120", StockUser.text(d, R.id.stockprice));
        assertEquals("5.150", StockUser.text(d, R.id.stockhighestval));
        assertEquals("1,000", StockUser.text(d, R.id.lotSizeVal));
        ViewGroup tabs = d.findViewById(R.id.tabmenu);
        assertEquals(3, tabs.getChildCount());
        assertEquals("2", ((TextView) tabs.getChildAt(2).findViewById(R.id.header_navigation_count_num)).getText().toString());

        TabLayout ah = d.findViewById(R.id.cas_cvm_a_tab);
        assertEquals(1, ah.getTabCount());
        assertEquals("601939(SH)", StockUser.text(d, R.id.stock_a_number));
        assertTrue(StockUser.text(d, R.id.stock_a_price).startsWith("6.880"));

        assertEquals(View.VISIBLE, d.findViewById(R.id.icon_golden_cross).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.icon_interest).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.icon_breaking_top).getVisibility());
        user.tap(d.findViewById(R.id.icon_golden_cross));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_golden_cross).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        EditText lots = d.findViewById(R.id.numberinput);
        lots.setText("3");
        lots.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // 3 lots × 1,000 shares × 5.120 = 15,360 HKD, shown in units of ten thousand as 1.54 x10K.
        assertEquals("1.54 x10K", StockUser.text(d, R.id.calamount));
        assertEquals("HKD", StockUser.text(d, R.id.calcurrency));

        user.tap(d.findViewById(R.id.bookmark));
        // has is asked with the five-digit code, as the header shows it, not the typed 939.
        assertTrue(MyStockHelper.getInstance().has("00939"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.remove_bookmark).getVisibility());
        user.tap(d.findViewById(R.id.remove_bookmark));
        assertFalse(MyStockHelper.getInstance().has("00939"));

        user.tap(d.findViewById(R.id.stock_a_number));
        StockDetailActivity a = (StockDetailActivity) user.host.current();
        // The new activity is current at once but its fields fill later; waiting for its own code,
        // rather than the name StockUser.open waits on, makes sure the A-share data is what gets
        // read.
        user.host.until(() -> StockUser.text(a, R.id.stockcode).equals("601939(SH)"));
        user.host.settle();
        ViewGroup aTabs = a.findViewById(R.id.tabmenu);
        // The A-share quote has two tabs against three for the H share, prices in CNY, its
        // calculator in RMB, and the H-share code as its pair.
        assertEquals(2, aTabs.getChildCount());
        assertEquals(View.VISIBLE, aTabs.getChildAt(1).findViewById(R.id.header_navigation_count_wrap).getVisibility());
        assertEquals("CNY", StockUser.text(a, R.id.currencyVal));
        assertEquals("7.540", StockUser.text(a, R.id.stockAMaxPrice));
        assertEquals("00939", StockUser.text(a, R.id.stock_h_number));
        assertEquals("RMB", StockUser.text(a, R.id.calcurrency));
    }
}
