package com.ralvolin.finance.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubhost.Host;

@RunWith(RobolectricTestRunner.class)
public class MarketExploreTest {
    private final Host host = new Host();

    private Activity main() {
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        Activity a = host.launch();
        System.out.println("MAIN=" + a.getClass());
        return a;
    }

    private void dump(String label) {
        System.out.println("==== " + label + " (" + host.current().getClass().getSimpleName() + ")\n" + Host.text(host.screen()));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void click(View v) { v.performClick(); host.settle(); }

    @Test
    public void explore() {
        Activity a = main();
        click(a.findViewById(R.id.tab_menu_hsi));
        dump("HSI");
        ViewGroup nav = (ViewGroup) a.findViewById(R.id.content_container).getRootView().findViewById(R.id.tabmenu);
        click(nav.getChildAt(1));
        dump("HSI news");
        click(nav.getChildAt(2));
        dump("HSI search");
        click(a.findViewById(R.id.tab_menu_market));
        dump("Market");
        click(a.findViewById(R.id.tab_menu_fluctuating));
        dump("Fluct");
        for (String c : new String[]{"FIN_TRENDS", "FIN_AH", "FIN_SS", "FIN_INDEX"}) {
            click(a.findViewById(R.id.menu_list).findViewWithTag(c));
            dump(c);
        }
    }
}
