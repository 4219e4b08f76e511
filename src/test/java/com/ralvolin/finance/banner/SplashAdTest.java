/*
 * Checks when the splash interstitial appears on a return to the app, driven by two config values
 * set through StubState. It counts requests on PublisherInterstitialAd and closes each ad dialog
 * by tapping its content. A quick return shows no ad; each return after a settled stay in the
 * background shows one, until the limit is reached.
 */
package com.ralvolin.finance.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubhost.Host;
import stubhost.StubState;

/** The splash ad: shown on a return from the background, after the config's time away, at most its number of times. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final Host host = new Host();

    @Test
    public void showsOnReturnsFromTheBackgroundAsTheConfigSays() {
        // There is no @Before here, so the reset and the config come first in the test itself.
        StubState.reset();
        // Background time 1 and at most 2 ads; the loop below runs exactly to that limit.
        StubState.set("config.splash_ad_background_time=1", "config.splash_ad_back_times=2");
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        host.launch();

        // Back sooner than the background time: no ad.
        host.home();
        // Reopening without a settle in between counts as coming back too soon.
        host.reopen();
        assertTrue(PublisherInterstitialAd.requests.isEmpty());

        for (int shown = 1; shown <= 2; shown++) {
            host.home();
            // Settling while in the background lets the time away pass, which makes the next
            // reopen eligible.
            host.settle();
            host.reopen();
            // Requests pile up over the run, so after the n-th return the count is n and the
            // newest entry is at n - 1.
            assertEquals(shown, PublisherInterstitialAd.requests.size());
            assertEquals(AdConfig.Splash.getUnitId(), PublisherInterstitialAd.requests.get(shown - 1));
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
            assertFalse(ad.isShowing());
        }

        // Two ads a run at most.
        host.home();
        host.settle();
        host.reopen();
        // A third eligible return makes no third request.
        assertEquals(2, PublisherInterstitialAd.requests.size());
    }
}
