package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.ui.MainActivity2014;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubhost.Host;
import stubhost.StubState;

/** Settings: each push switch is stored, sent to api/onSubscriptionChanged, and the news switch follows the FCM topic. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private final Host host = new Host();

    @Test
    public void eachPushSwitchIsSavedAndSent() {
        StubState.reset();
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        RecyclerView list = openSettings(host);

        row(list, R.string.pref_news_alert_title).performClick();
        host.until(() -> StubState.requests("/api/onSubscriptionChanged").contains("\"important_news\":false,"));
        assertFalse(UserSettings.newInstance().getImportantNewsAlertOn());
        host.until(() -> topicOperations().endsWith(",U!important_news_android"));

        row(list, R.string.pref_stock_news_title).performClick();
        host.until(() -> StubState.requests("/api/onSubscriptionChanged").contains("\"important_news\":false,\"os_version\":\"15\",\"stocks\":[],\"stocks_news\":false}"));
        assertFalse(UserSettings.newInstance().getSearchHistoryAlertOn());
        // The stock-news switch leaves the topic as it is.
        assertTrue(topicOperations().endsWith(",U!important_news_android"));
    }

    /** From the start to the settings (drawer, Setting row); the list of its rows. */
    public static RecyclerView openSettings(Host host) {
        MainActivity2014 main = (MainActivity2014) host.launch();
        main.findViewById(R.id.menu_btn).performClick();
        host.settle();
        main.getWindow().getDecorView().findViewWithTag("FIN_SETTING").performClick();
        host.settle();
        return ((SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).getListView();
    }

    public static View row(RecyclerView list, int title) {
        String text = list.getContext().getString(title);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.text(list.getChildAt(i)).startsWith(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The topic operations that Firebase Messaging keeps until FCM confirms them (S! subscribe, U! unsubscribe). */
    public static String topicOperations() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "");
    }
}
