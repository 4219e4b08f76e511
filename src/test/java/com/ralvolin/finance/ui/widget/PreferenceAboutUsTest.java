package com.ralvolin.finance.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import stubhost.Host;
import stubhost.StubState;

import static com.ralvolin.finance.fragment.SettingFragmentTest.openSettings;

/** The about rows of the settings, and their hidden share of the stored settings. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceAboutUsTest {
    private final Host host = new Host();

    @Test
    public void threeTapsOnTheCopyrightThenTheVersionShareTheSettings() {
        StubState.reset();
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        RecyclerView list = openSettings(host);
        TextView copyright = list.findViewById(R.id.copyright);
        TextView version = list.findViewById(R.id.version);
        // The year comes from the calendar at run time, so the expected text follows the clock.
        assertEquals("© " + Calendar.getInstance().get(Calendar.YEAR) + " Finance", copyright.getText().toString());
        assertEquals("Version 3.9.30 (21090916)", version.getText().toString());

        // Two taps are not enough, and the count starts again after the version tap.
        copyright.performClick();
        copyright.performClick();
        version.performClick();
        copyright.performClick();
        version.performClick();
        // Settled after all clicks so that any share intent would already be queued before the
        // queue is checked for being empty.
        host.settle();
        assertTrue(host.external.isEmpty());

        copyright.performClick();
        copyright.performClick();
        copyright.performClick();
        version.performClick();
        host.settle();
        // poll takes the chooser out of the queue as it reads it.
        Intent chooser = host.external.poll();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Each setting ends with a newline, which the trailing \n in both checks requires.
        assertTrue(text, text.contains("sp_key_NeverShowAgain200=true\n"));
        assertTrue(text, text.contains("pref_news_alert=true\n"));
    }
}
