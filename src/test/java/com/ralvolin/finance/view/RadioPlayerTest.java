package com.ralvolin.finance.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.ui.MainActivity2014;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubhost.Host;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RadioPlayerTest {
    static void p(String s) { System.out.println("PROBE " + s); }

    @Test
    public void probe() {
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        Host host = new Host();
        Activity a = host.launch();
        p("current " + a);
        a.findViewById(R.id.menu_btn).performClick();
        host.settle();
        p("drawer open " + ((MainActivity2014) a).getDrawerLayout().isDrawerOpen(Gravity.START));
        RadioPlayer radio = a.findViewById(R.id.channel_333a_layout);
        TextView title = radio.findViewById(R.id.audio_title);
        p("title " + title.getText());
        radio.findViewById(R.id.play_button).performClick();
        host.settle();
        p("toast " + ShadowToast.getTextOfLatestToast());
        p("service " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
