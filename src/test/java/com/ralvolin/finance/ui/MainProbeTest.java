package com.ralvolin.finance.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvolin.finance.UserSettings;
import com.obmemex.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubhost.Host;

@RunWith(RobolectricTestRunner.class)
public class MainProbeTest {
    static void p(String s) { System.out.println("PROBE " + s); }

    @Test
    public void probe() {
        UserSettings.newInstance().setNeverShowAgain();
        Host host = new Host();
        Activity a = host.launch();
        p("current " + a);
        p("dialog " + ShadowDialog.getLatestDialog());
        p("screen text:\n" + Host.text(host.screen()));
        View coach = host.screen().findViewById(R.id.coach_text1);
        p("coach " + coach);
        if (coach != null) { coach.performClick(); host.settle(); }
        p("main text:\n" + Host.text(host.screen()));
        FragmentActivity m = (FragmentActivity) host.current();
        p("container " + m.getSupportFragmentManager().findFragmentById(R.id.container));
        int[] tabs = {R.id.tab_menu_news, R.id.tab_menu_mystock, R.id.tab_menu_calendar, R.id.tab_menu_hsi, R.id.tab_menu_fluctuating, R.id.tab_menu_market, R.id.tab_menu_fx, R.id.tab_menu_topic, R.id.tab_menu_expert};
        for (int t : tabs) {
            try {
                m.findViewById(t).performClick();
                host.settle();
                p("tab " + m.getResources().getResourceEntryName(t) + " -> " + m.getSupportFragmentManager().findFragmentById(R.id.container)
                    + " selected=" + m.findViewById(t).findViewById(R.id.tab_title).isSelected() + " current=" + host.current());
            } catch (Throwable e) {
                p("tab " + m.getResources().getResourceEntryName(t) + " FAILED " + e);
                e.printStackTrace(System.out);
            }
        }
        GridLayout menu = m.findViewById(R.id.menu_list);
        p("menu rows " + (menu == null ? -1 : menu.getChildCount()));
        for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
            try {
                ((MainActivity2014) m).getDrawerLayout().openDrawer(android.view.Gravity.START);
                host.settle();
                row.performClick();
                host.settle();
                p("row " + i + " " + name + " tag=" + row.getTag() + " -> " + m.getSupportFragmentManager().findFragmentById(R.id.container)
                    + " selected=" + row.isSelected() + " current=" + host.current() + " drawerOpen=" + ((MainActivity2014) m).getDrawerLayout().isDrawerOpen(android.view.Gravity.START));
                if (host.current() != m) { host.back(); p("after back current=" + host.current()); }
            } catch (Throwable e) {
                p("row " + i + " " + name + " FAILED " + e);
                e.printStackTrace(System.out);
            }
        }
    }
}
