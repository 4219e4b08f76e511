/*
 * Drives My Stocks as a user would through StockUser and the stub host: three stocks are added,
 * edit mode is entered, a row is dragged, one push switch is flipped and a row deleted after
 * confirming, then edit mode is left. It then reads the records back from UserSettings and the
 * last recorded subscription post.
 */
package com.quanotec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.StockQuoteInfo;
import com.ralvolin.finance.ui.StockUser;
import com.ralvolin.finance.util.MyStockHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubhost.Host;
import stubhost.StubState;

/** Edit mode of My Stocks (drag to reorder, delete, push switch), saved to preferences for the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MyStockEditTest {
    /**
     * Each test makes its own StockUser; openMyStocks resets the stub state before starting it.
     */
    private final StockUser user = new StockUser();

    /** A tap on a toggle as a finger makes it: pressed while the click runs. */
    private void press(View toggle) {
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        // settle runs the work the click posted before the test reads the screen.
        user.host.settle();
    }

    @Test
    public void editModeReordersDeletesSwitchesPushAndIsKeptInPreferences() {
        // The last code added is listed first, so the rows start 00700, 00939, 00005.
        RecyclerView list = MyStockFragmentTest.openMyStocks(user, "00005", "00939", "00700");
        press(user.host.current().findViewById(R.id.editModeButton));
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof MyStockViewAdapter.EditViewHolder);

        // a finger drags the first row (00700) by its handle one and a half rows down
        View handle = list.getChildAt(0).findViewById(R.id.drag_handle), window = handle.getRootView();
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // The 5 px offset lands the touch inside the handle. Moving 1.5 row heights, for example
        // 150 px when rows are 100, carries the row past the middle of the second row.
        float x = at[0] + 5, y = at[1] + 5, down = list.getChildAt(1).getHeight() * 1.5f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + down * i / 10, 0));
            // Idling after each move lets posted work run between moves, as it does in real time.
            shadowOf(Looper.getMainLooper()).idle();
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + down, 0));
        user.host.settle();
        // 00939 leading shows the dragged 00700 dropped into second place.
        assertTrue(Host.text(list), Host.text(list).startsWith("建基銀行\n00939\n"));

        MyStockViewAdapter.EditViewHolder first = (MyStockViewAdapter.EditViewHolder) list.findViewHolderForAdapterPosition(0);
        // This flips the push switch of 00939, which the stored records show as off afterwards
        // while 00700 keeps push on.
        user.tap(first.getToggleButton());
        MyStockViewAdapter.EditViewHolder third = (MyStockViewAdapter.EditViewHolder) list.findViewHolderForAdapterPosition(2);
        // The third row is 00005; the delete only happens once the confirmation dialog's positive
        // button is tapped.
        user.tap(third.getDeleteButton());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        user.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        press(user.host.current().findViewById(R.id.editModeButton));

        // Stored codes drop the leading zeros ("939"), while the subscription post uses the
        // five-digit form.
        List<StockQuoteInfo> stored = MyStockHelper.fromJson(new UserSettings().getStockRecords());
        assertEquals(2, stored.size());
        assertEquals("939", stored.get(0).getStockCode());
        assertFalse(stored.get(0).push);
        assertEquals("700", stored.get(1).getStockCode());
        assertTrue(stored.get(1).push);
        // One request per line, so the last entry is the post sent after the final edit.
        String[] posts = StubState.requests("/api/onSubscriptionChanged").trim().split("\n");
        assertTrue(posts[posts.length - 1].contains("\"stocks\":[\"00700\"]"));
    }
}
