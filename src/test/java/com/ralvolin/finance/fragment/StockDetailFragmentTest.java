/*
 * Opens three stock screens in turn through StockUser with marketStatus=RP set on StubState:
 * warrant 12345, CBBC 61234 and stock 3690. It checks the warrant and CBBC quote values, the lot
 * calculator's clamping to its range, and the CAS and VCM tabs with their prices and cooling
 * times.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.obmemex.finance.R;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.ui.StockUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubhost.StubState;

/** The quote tables of a warrant and a CBBC, the lot calculator's range, the CAS and VCM tabs. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailFragmentTest {
    private final StockUser user = new StockUser();

    /**
     * The Enter key commits the typed number of hands, which the screen then checks against its
     * range.
     */
    private void lots(StockDetailActivity d, String hands) {
        EditText lots = d.findViewById(R.id.numberinput);
        lots.setText(hands);
        lots.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void warrantAndCbbcTablesLotRangeAndAuctionAndCoolingTabs() {
        StubState.reset();
        // Set before start so that the screens load with this market status.
        StubState.set("marketStatus=RP");
        user.start();
        StockDetailActivity w = user.open("12345");
        assertEquals("Call", StockUser.text(w, R.id.warrant_type_value));
        assertEquals("350.000", StockUser.text(w, R.id.warrant_exe_price_value));
        // The warrant screen has two tabs.
        assertEquals(2, ((ViewGroup) w.findViewById(R.id.tabmenu)).getChildCount());
        // 0 is below the range: the input resets to 1 and the range alert appears.
        lots(w, "0");
        assertEquals("1", StockUser.text(w, R.id.numberinput));
        assertEquals(w.getString(R.string.handNumberEnterRange), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // 2000 is above the range and is clamped to 1000.
        lots(w, "2000");
        assertEquals("1000", StockUser.text(w, R.id.numberinput));
        // The amount for 1000 hands, shown in units of 10K.
        assertEquals("123.00 x10K", StockUser.text(w, R.id.calamount));
        user.host.back();

        StockDetailActivity c = user.open("61234");
        assertEquals("Bull", StockUser.text(c, R.id.warrant_type_value));
        assertEquals("17,100.00", StockUser.text(c, R.id.warrant_recover_price_value));
        user.host.back();

        StockDetailActivity s = user.open("3690");
        TabLayout tabs = s.findViewById(R.id.cas_cvm_a_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals(View.VISIBLE, s.findViewById(R.id.cas_wrapper).getVisibility());
        assertEquals("112.600", StockUser.text(s, R.id.cas_reference_price));
        assertEquals("118.230 / 106.970", StockUser.text(s, R.id.cas_lower_upper_price));
        // Selecting the second tab hides the CAS block and shows the VCM values.
        tabs.getTabAt(1).select();
        user.host.settle();
        assertEquals(View.GONE, s.findViewById(R.id.cas_wrapper).getVisibility());
        assertEquals("118.000", StockUser.text(s, R.id.vcm_reference_price));
        assertEquals("10:12:00", StockUser.text(s, R.id.vcm_cooling_start_time));
        assertEquals("10:17:00", StockUser.text(s, R.id.vcm_cooling_end_time));
        assertTrue(StockUser.text(s, R.id.vcm_lower_upper_price).contains("129.800"));
    }
}
