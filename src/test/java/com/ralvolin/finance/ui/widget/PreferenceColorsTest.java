package com.ralvolin.finance.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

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
        shadowOf(choice.getListView()).performItemClick(1);
        host.settle();
        assertTrue(Host.text(row(list, R.string.pref_up_down_color_title)).contains(list.getContext().getString(R.string.red_up_green_down)));

        Activity main = host.current();
        main.findViewById(R.id.tab_menu_mystock).performClick();
        List<View> rows = new ArrayList<>();
        host.settle();
        System.out.println("DEBUG " + Host.text(main.findViewById(R.id.container)).replace('\n', '|'));
        dump(main.findViewById(R.id.container), "");
        host.until(() -> quotedRows(main.findViewById(R.id.container), rows) == 2);
        int red = main.getColor(R.color.stock_drop), green = main.getColor(R.color.stock_rise);
        for (View row : rows) {
            String code = ((TextView) row.findViewById(R.id.stock_code)).getText().toString();
            TextView price = row.findViewById(R.id.current_price);
            assertEquals(code, code.contains("2318") ? green : red, price.getCurrentTextColor());
        }
    }

    static void dump(View v, String in) {
        System.out.println("DEBUG " + in + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + " shown=" + v.isShown());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + "  ");
    }

    /** The watchlist rows whose price is shown, collected into rows. */
    private static int quotedRows(View v, List<View> rows) {
        rows.clear();
        collect(v, rows);
        return rows.size();
    }

    private static void collect(View v, List<View> rows) {
        if (v.getParent() instanceof RecyclerView) {
            TextView price = v.findViewById(R.id.current_price);
            if (price != null && price.getText().length() > 1) rows.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), rows);
        }
    }
}
