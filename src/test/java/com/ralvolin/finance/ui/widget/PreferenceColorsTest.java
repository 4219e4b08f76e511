/*
 * Stores two watchlist entries, codes 5 and 2318, opens the settings, switches the up/down colour
 * row to its second choice, then checks the price colours on the My Stocks tab of the same
 * activity. The test reads stock_drop as red and stock_rise as green, so after the switch the
 * rising quote must show stock_drop's colour and the falling one stock_rise's. shownPrice waits
 * for each row to be bound and priced, and asserts its code so that a changed row order fails on
 * the code rather than on a colour.
 */
package com.ralvolin.finance.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubhost.Host;
import stubhost.StubState;

import static com.ralvolin.finance.fragment.SettingFragmentTest.openSettings;
import static com.ralvolin.finance.fragment.SettingFragmentTest.row;

/** The up/down colour setting: red up turns rising quotes in My Stocks red and falling ones green. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceColorsTest {
    private final Host host = new Host();

    @Test
    public void redUpColoursTheQuotesOfMyStocks() {
        StubState.reset();
        UserSettings settings = UserSettings.newInstance();
        settings.setNeverShowAgain();
        settings.showCoachMark1();
        // Harbour Bank (5) rises, Pingan (2318) falls in the stand-in quotes.
        settings.setStockRecords("[{\"StockCode\":\"5\",\"push\":false},{\"StockCode\":\"2318\",\"push\":false}]");
        RecyclerView list = openSettings(host);

        row(list, R.string.pref_up_down_color_title).performClick();
        host.settle();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second entry of the choice list; the row's summary is then checked against
        // red_up_green_down to confirm that this is that choice.
        shadowOf(choice.getListView()).performItemClick(1);
        host.settle();
        assertTrue(Host.text(row(list, R.string.pref_up_down_color_title)).contains(list.getContext().getString(R.string.red_up_green_down)));

        Activity main = host.current();
        // The choice must take effect without restarting: My Stocks is opened in the same activity
        // right after the dialog.
        main.findViewById(R.id.tab_menu_mystock).performClick();
        host.settle();
        RecyclerView stocks = main.findViewById(R.id.container).findViewById(R.id.recycler_view);
        int red = main.getColor(R.color.stock_drop), green = main.getColor(R.color.stock_rise);
        assertEquals(red, shownPrice(stocks, 0, "00005").getCurrentTextColor());
        assertEquals(green, shownPrice(stocks, 1, "02318").getCurrentTextColor());
    }

    /** Scrolls the watchlist to a row and waits for its price. */
    private TextView shownPrice(RecyclerView stocks, int position, String code) {
        stocks.scrollToPosition(position);
        // Rows are bound only after scrolling and prices arrive later, so it waits until the
        // holder exists and its price text is longer than one character, so that a
        // single-character placeholder does not count.
        host.until(() -> {
            RecyclerView.ViewHolder row = stocks.findViewHolderForAdapterPosition(position);
            return row != null && ((TextView) row.itemView.findViewById(R.id.current_price)).getText().length() > 1;
        });
        View row = stocks.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(code, ((TextView) row.findViewById(R.id.stock_code)).getText().toString());
        return row.findViewById(R.id.current_price);
    }
}

