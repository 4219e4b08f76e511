package com.ralvolin.finance.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.FxData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

import stubhost.Host;

@RunWith(RobolectricTestRunner.class)
public class FxExploreTest {
    private final Host host = new Host();

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup && !(v instanceof android.webkit.WebView)) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void explore() throws Exception {
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        Activity main = host.launch();
        FxData d = new FxData("USD", "US");
        FxChartActivity.start(main, "t", new com.google.gson.Gson().fromJson("{\"from\":\"HKD\",\"to\":\"USD\",\"mid\":\"0.1280\"}", FxData.class));
        host.settle();
        dump(host.current().getWindow().getDecorView(), "");
        System.out.println(RuntimeEnvironment.getQualifiers());
        RuntimeEnvironment.setQualifiers("+land");
        FxChartActivity.start(main, "t", new com.google.gson.Gson().fromJson("{\"from\":\"HKD\",\"to\":\"USD\",\"mid\":\"0.1280\"}", FxData.class));
        host.settle();
        dump(host.current().findViewById(android.R.id.content), "");
    }
}
