/*
 * Launches the main screen with the bottom-banner refresh time set to 1 through StubState, and
 * checks its ads by counting how often each unit id appears in PublisherAdView.requests. The
 * bottom banner must use the NewsBottom unit, be shown, reserve its height as padding under the
 * news list, and ask again after more than 0.8 s, but not while the app is in the background. The
 * news list is then scrolled in steps of two up to position 24 to collect the unit id of every
 * DFPController row it shows, and each must have been requested.
 */
package com.ralvolin.finance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.obmemex.finance.R;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.ui.MainActivity2014;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import stubhost.Host;
import stubhost.StubState;

/** Ads: the bottom banner and the ad rows of a list ask for their units; the banner refreshes as the config says. */
@RunWith(RobolectricTestRunner.class)
public class DFPControllerTest {
    private final Host host = new Host();

    @Test
    public void bannersRequestTheirUnitsAndTheBottomOneRefreshesWhileShown() {
        StubState.reset();
        StubState.set("config.bottom_banner_refresh_time=1");
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        MainActivity2014 main = (MainActivity2014) host.launch();
        String bottom = AdConfig.NewsBottom.getUnitId();
        DFPController banner = main.mBottomBanner;
        assertEquals(bottom, banner.getUnitId());
        assertTrue(banner.isShown());
        ListView news = list(main.findViewById(R.id.container));
        // The list keeps its last rows above the banner.
        assertEquals(new AdSize(320, 50).getHeightInPixels(main), news.getPaddingBottom());

        // The first wait covers the initial load; timing starts only after it, so the gap measured
        // is between two requests.
        int loads = requests(bottom);
        host.until(() -> requests(bottom) >= loads + 1);
        long first = System.nanoTime();
        int next = requests(bottom);
        host.until(() -> requests(bottom) > next);
        // 800_000_000 ns is 0.8 s: with the refresh time set to 1, the next request must not
        // follow at once.
        assertTrue(System.nanoTime() - first > 800_000_000L);

        // In the background the banner does not refresh; back on screen it does again.
        host.home();
        int paused = requests(bottom);
        // Two settles give any pending refresh a chance to run; the count must still equal the one
        // taken on leaving.
        host.settle();
        host.settle();
        assertEquals(paused, requests(bottom));
        host.reopen();
        host.until(() -> requests(bottom) > paused);

        // The news list has ad rows at fixed positions, each asking for its own unit.
        Set<String> rows = new HashSet<>();
        // Positions stop at 24 or the list's length, whichever is smaller.
        for (int position = 0; position < Math.min(news.getCount(), 24); position += 2) {
            news.setSelection(position);
            // Idling the main looper for 100 ms lets the list lay out the rows for the new
            // selection before its children are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < news.getChildCount(); i++) {
                if (news.getChildAt(i) instanceof DFPController) rows.add(((DFPController) news.getChildAt(i)).getUnitId());
            }
        }
        assertTrue(rows.toString(), rows.contains(AdConfig.NewsCellSmall.getUnitId()));
        assertTrue(rows.toString(), rows.contains(AdConfig.NewsCellSmall2.getUnitId()));
        assertTrue(rows.toString(), rows.contains(AdConfig.NewsCellLarge.getUnitId()));
        // Each unit seen in a row must also have been requested at least once.
        for (String unit : rows) assertTrue(unit, requests(unit) > 0);
    }

    /**
     * Holds the list's own lock while counting, so the count is not taken in the middle of a
     * change made by code that locks it too.
     */
    private static int requests(String unit) {
        synchronized (PublisherAdView.requests) {
            return Collections.frequency(PublisherAdView.requests, unit);
        }
    }

    /**
     * Depth-first search for the first ListView under a view, or null when there is none; the news
     * list is found this way inside the container.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
