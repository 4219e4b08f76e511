package com.ralvolin.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.Host;
import stubhost.StubState;

/** The guide: three pages to swipe; skip opens the main screen, only close keeps later starts off the guide. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /** Its touch goes through the window, so the word over a button must leave the tap to the button. */
    private final StockUser user = new StockUser();
    private final Host host = user.host;

    @Test
    public void swipeThePagesThenOnlyCloseKeepsTheNextStartOffTheGuide() {
        StubState.reset();
        ViewPager pager = host.launch().findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        swipeLeft(pager);
        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
        swipeLeft(pager);
        assertEquals("the last page stays", 2, pager.getCurrentItem());

        // Skip opens the main screen but stores nothing, so the next start shows the guide again.
        user.touch(host.current().findViewById(R.id.btn_skip));
        assertEquals(MainActivity2014.class, host.current().getClass());
        assertFalse(UserSettings.newInstance().getNeverShowAgain());
        assertEquals(GuideActivity.class, host.launch().getClass());

        user.touch(host.current().findViewById(R.id.btn_close));
        assertEquals(MainActivity2014.class, host.current().getClass());
        assertEquals(MainActivity2014.class, host.launch().getClass());
    }

    /** A finger drawn from the right edge to the left across the view. */
    private void swipeLeft(View v) {
        long down = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, v.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, v.getWidth() * (0.9f - 0.16f * i), y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, v.getWidth() * 0.1f, y, 0));
        host.settle();
    }
}
