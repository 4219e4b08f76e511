package com.ralvolin.finance.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.view.DFPController;

import stubhost.Host;
import stubhost.PushSender;
import stubhost.StubState;

@RunWith(RobolectricTestRunner.class)
public class PushExploreTest {
    static void p(Object s) { System.out.println("EXPLORE " + s); }

    static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { ListView l = find(((android.view.ViewGroup) v).getChildAt(i)); if (l != null) return l; }
        return null;
    }

    @Test
    public void explore() throws Exception {
        StubState.reset();
        StubState.set("config.splash_ad_back_times=2", "config.bottom_banner_refresh_time=2",
                "config.startDate=2024/01/01%2000:00", "config.endDate=2099/01/01%2000:00", "config.bannerBtmImage=https://cdn.example/img/promo.png",
                "config.bannerMidImage=https://cdn.example/img/promo.png", "config.showInBasic=true",
                "config.tab01adbtm_impression=https://cdn.example/imp/btm?r=", "config.tab01admid_impression=https://cdn.example/imp/mid?r=");
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        Host host = new Host();
        Activity a = host.launch();
        p("at " + a);
        MainActivity2014 main = (MainActivity2014) host.current();
        DFPController banner = main.mBottomBanner;
        p("banner unit " + banner.getUnitId() + " shown " + banner.isShown() + " h " + banner.getHeight() + " requests " + PublisherAdView.requests);
        ListView list = find(main.findViewById(R.id.container));
        p("list " + list + " padding " + (list == null ? -1 : list.getPaddingBottom()));
        if (list != null) for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            p("row " + (list.getFirstVisiblePosition() + i) + " " + c.getClass().getSimpleName() + (c instanceof DFPController ? " unit " + ((DFPController) c).getUnitId() + " h " + c.getHeight() : ""));
        }
        int n = PublisherAdView.requests.size();
        long t = System.currentTimeMillis();
        host.until(() -> PublisherAdView.requests.size() > n + 1);
        p("refresh after " + (System.currentTimeMillis() - t) + " ms: " + PublisherAdView.requests.subList(n, PublisherAdView.requests.size()));
        host.home();
        host.settle();
        host.reopen();
        Dialog d = ShadowDialog.getLatestDialog();
        p("after reopen " + host.current() + " dialog " + d + " showing " + (d != null && d.isShowing()) + " splash " + PublisherInterstitialAd.requests);
        if (d != null && d.isShowing()) { d.getWindow().getDecorView().findViewById(android.R.id.content).performClick(); }
        host.home(); host.reopen();
        d = ShadowDialog.getLatestDialog();
        p("after reopen2 dialog showing " + (d != null && d.isShowing()) + " splash " + PublisherInterstitialAd.requests);
        if (d != null) d.dismiss();
        host.home(); host.reopen();
        d = ShadowDialog.getLatestDialog();
        p("after reopen3 dialog showing " + (d != null && d.isShowing()) + " splash " + PublisherInterstitialAd.requests);

        PushSender.send("stockCode", "00700");
        android.app.NotificationManager nm = (android.app.NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        for (android.app.Notification x : org.robolectric.Shadows.shadowOf(nm).getAllNotifications()) if (x.contentIntent != null) x.contentIntent.send();
        host.settle();
        p("stock " + host.current() + " imp " + StubState.requests("/imp/btm&method=GET") + " mid " + StubState.requests("/imp/mid&method=GET"));
        p("banner " + PublisherAdView.requests);
    }
}
