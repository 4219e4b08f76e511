/*
 * Launches the app and waits for the launch request, which must report device_os Android, and for
 * the important-news topic subscription. It then sends data messages through PushSender and checks
 * the notifications they produce. deliver finds the new notification by comparing the notification
 * manager's list before and after the send. Firing its content intent shows which screen a tap
 * opens: a newsId leads to news detail and a stockCode to stock detail with that code.
 */
package com.ralvolin.finance.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.ui.StockDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubhost.Host;
import stubhost.PushSender;
import stubhost.StubState;

import static com.ralvolin.finance.fragment.SettingFragmentTest.topicOperations;

/** Push: the app registers at launch; a data message shows a notification, and its tap opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class FCMessagingServiceTest {
    private final Host host = new Host();

    @Test
    public void theAppRegistersAtLaunchAndATappedMessageOpensWhatItNames() throws PendingIntent.CanceledException {
        StubState.reset();
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        host.launch();
        // until polls until the condition holds, since registration and subscription happen after
        // launch.
        host.until(() -> StubState.requests("/api/onLaunch").contains("\"device_os\":\"Android\""));
        host.until(() -> topicOperations().contains("S!important_news_android"));

        Notification news = deliver("title", "Bank news", "body", "Harbour Bank lifts its dividend", "newsId", "100201");
        assertEquals("Bank news", shadowOf(news).getContentTitle());
        assertEquals("Harbour Bank lifts its dividend", shadowOf(news).getContentText());
        // Sending the PendingIntent acts as a tap on the notification. The expected screen text
        // differs from the message body, so it must come from the article loaded by its id.
        news.contentIntent.send();
        host.until(() -> host.current() instanceof NewsDetailActivity && Host.text(host.screen()).contains("Harbour Bank lifts dividend"));
        // Back from the opened article returns to the main screen.
        host.back();
        assertEquals(MainActivity2014.class, host.current().getClass());

        // A message without a title shows the app's name.
        Notification stock = deliver("title", "", "body", "Pingan falls", "stockCode", "2318");
        // An empty title falls back to the app_name string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), shadowOf(stock).getContentTitle());
        stock.contentIntent.send();
        host.settle();
        assertEquals(StockDetailActivity.class, host.current().getClass());
        // The stock code from the message is passed on in the STOCKCODE extra.
        assertEquals("2318", host.current().getIntent().getStringExtra("com.ralvolin.finance.extra.STOCKCODE"));
    }

    /** Has the push sender deliver a data message; the notification that it brings. */
    private static Notification deliver(String... keyValues) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // This snapshot is taken before sending, so the loop below can find only the notification
        // this send posted.
        List<Notification> before = shadowOf(nm).getAllNotifications();
        PushSender.send(keyValues);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // The first notification not in the snapshot is returned.
            if (!before.contains(n)) return n;
        }
        // If the send posted nothing new, the test fails here.
        throw new AssertionError("no notification");
    }
}
