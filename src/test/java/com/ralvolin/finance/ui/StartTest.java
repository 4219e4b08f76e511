/*
 * Launches the app with StubState keys that shape the config the splash reads, then checks what
 * the splash does. A forced update sends the store link out through host.external. An optional
 * update can be declined, and a failed config load can be retried. Dialogs are read through
 * ShadowAlertDialog, and the screen that follows is found by nextScreen from the stored guide
 * setting.
 */
package com.ralvolin.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubhost.Host;
import stubhost.StubState;

import static org.robolectric.Shadows.shadowOf;

/** The start: splash loads the app config from the server, checks the version, opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Host host = new Host();

    @Before
    public void reset() {
        StubState.reset();
    }

    @Test
    public void forcedUpdateOffersTheStoreOrExit() {
        // A config whose version makes the splash ask for an update, with force_update set and the
        // store link that the positive button must open.
        StubState.set("config.version=39031", "config.force_update=true", "config.appurl=market://details?id=com.obmemex.finance");
        assertEquals(SplashScreenActivity.class, host.launch().getClass());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(host.current().getString(R.string.update_message_force), shadowOf(dialog).getMessage());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // The store intent leaves the app, so it is read from host.external rather than from the
        // current screen.
        Intent store = host.external.poll();
        assertNotNull(store);
        assertEquals("market://details?id=com.obmemex.finance", store.getDataString());
    }

    @Test
    public void optionalUpdateCanBeLeftForLater() {
        StubState.set("config.version=39031");
        host.launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.current().getString(R.string.update_message), shadowOf(dialog).getMessage());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertEquals(nextScreen(), host.current().getClass());
    }

    @Test
    public void unreachableConfigShowsTheRetryDialogAndRetryLoadsIt() {
        // Makes the request for the config file fail, so the splash shows the timeout dialog.
        StubState.set("fail=/apps_resource/finance/android/finance_config.json");
        assertEquals(SplashScreenActivity.class, host.launch().getClass());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.current().getString(R.string.update_timeout), shadowOf(dialog).getMessage());

        // Resets before retrying so the second load succeeds and the splash moves on.
        StubState.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals(nextScreen(), host.current().getClass());
    }

    /** The app keeps its settings across the tests of this class, as across starts of the app. */
    private static Class<?> nextScreen() {
        // Reads the stored flag instead of assuming one screen, because whether the guide comes
        // next depends on settings kept across the tests.
        return UserSettings.newInstance().getNeverShowAgain() ? MainActivity2014.class : GuideActivity.class;
    }
}
