/*
 * Follows the first-run coach mark across two launches. With only setNeverShowAgain done the main
 * screen opens with a GuideFragment dialog tagged "GuideFragment"; back leaves it up, tapping its
 * text removes it and clears checkCoachMark1. Quitting through the exit dialog and launching again
 * then gives the main screen with no coach mark.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.ui.MainActivity2014;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubhost.Host;
import stubhost.StubState;

/** The first-run coach mark over the main screen: it stays until its text is tapped, and never shows again. */
@RunWith(RobolectricTestRunner.class)
public class GuideFragmentTest {
    private final Host host = new Host();

    @Test
    public void coachMarkShowsOnceUntilTapped() {
        // No @Before here; the reset must come before the launch.
        StubState.reset();
        // Unlike the other tests, showCoachMark1 is not called, which is what lets the coach mark
        // appear.
        UserSettings.newInstance().setNeverShowAgain();
        FragmentActivity main = (FragmentActivity) host.launch();
        assertEquals(MainActivity2014.class, main.getClass());
        GuideFragment coach = (GuideFragment) main.getSupportFragmentManager().findFragmentByTag("GuideFragment");
        View text = coach.getView().findViewById(R.id.coach_text1);
        assertTrue(text.isShown());

        // Back does not close it.
        coach.getDialog().onBackPressed();
        host.settle();
        assertTrue(coach.getDialog().isShowing());

        text.performClick();
        host.settle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("GuideFragment"));
        // After the tap the stored flag says the coach mark is no longer due.
        assertFalse(UserSettings.newInstance().checkCoachMark1());

        // Quit, then start again: the main screen comes without the coach mark.
        host.back();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // With the positive button pressed the main screen finishes and nothing is left in front.
        assertNull(host.current());
        FragmentActivity again = (FragmentActivity) host.launch();
        assertNotNull(again);
        assertEquals(MainActivity2014.class, again.getClass());
        // The flag written on the first run is still set, so the second launch shows no coach
        // mark.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("GuideFragment"));
    }
}
