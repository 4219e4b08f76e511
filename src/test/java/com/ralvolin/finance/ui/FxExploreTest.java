package com.ralvolin.finance.ui;

import android.app.Activity;
import android.view.View;
import android.widget.*;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import stubhost.Host;

@RunWith(RobolectricTestRunner.class)
public class FxExploreTest {
    private final Host host = new Host();

    @Test
    public void explore() {
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        Activity main = host.launch();
        main.findViewById(R.id.tab_menu_fx).performClick();
        host.settle();
        ((BaseActivity) main).getCustomView().findViewById(R.id.action_currency_exchange).performClick();
        host.settle();
        Activity ex = host.current();
        System.out.println("EX: " + ex + "\n" + Host.text(host.screen()));
        Spinner s1 = ex.findViewById(R.id.currency1), s2 = ex.findViewById(R.id.currency2);
        System.out.println("s1 " + s1.getSelectedItem() + " s2 " + s2.getSelectedItem() + " count " + s1.getCount());
        EditText from = ex.findViewById(R.id.from_currency_val);
        from.setText("1000");
        System.out.println("to " + ((TextView) ex.findViewById(R.id.to_currency_val)).getText());
        for (int i = 0; i < s1.getCount(); i++) if (s1.getItemAtPosition(i).toString().startsWith("EUR")) s1.setSelection(i);
        host.settle();
        System.out.println("EUR s1 " + s1.getSelectedItem() + " s2 " + s2.getSelectedItem() + " to " + ((TextView) ex.findViewById(R.id.to_currency_val)).getText());
        ex.findViewById(R.id.switch_currency).performClick();
        host.settle();
        System.out.println("swapped to " + ((TextView) ex.findViewById(R.id.to_currency_val)).getText());
        from.setText("");
        System.out.println("empty to " + ((TextView) ex.findViewById(R.id.to_currency_val)).getText());
        from.setText("abc");
        System.out.println("bad to " + ((TextView) ex.findViewById(R.id.to_currency_val)).getText());
        System.out.println("EX2:\n" + Host.text(host.screen()));
        ex.findViewById(R.id.go_chart).performClick();
        host.settle();
        Activity ch = host.current();
        System.out.println("CHART: " + ch + "\n" + Host.text(host.screen()));
        android.webkit.WebView wv = ch.findViewById(R.id.custom_webview);
        System.out.println("url " + (wv == null ? null : shadowOf(wv).getLastLoadedUrl()));
        ch.findViewById(R.id.range_90).performClick();
        ch.findViewById(R.id.type_2).performClick();
        System.out.println("url " + (wv == null ? null : shadowOf(wv).getLastLoadedUrl()));
        host.back();
        System.out.println("after back " + host.current());
    }
}
