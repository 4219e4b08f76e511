/*
 * Stand-in for the push sender (the app's push server and Firebase Cloud Messaging, which cannot
 * be had here): it hands the app's messaging service a data message, as FCM does when a message
 * arrives, with the keys that FCMessagingService and MessageReceiverActivity read (title, body,
 * newsId, stockCode, youtubeId, url, open_type, pageId).
 */
package stubhost;

import com.google.firebase.messaging.RemoteMessage;
import com.ralvolin.finance.services.FCMessagingService;

import org.robolectric.Robolectric;

public final class PushSender {
    private PushSender() {}

    /** Delivers a data message of key, value pairs to the app's FCMessagingService. */
    public static void send(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("100000000000@fcm.googleapis.com");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            message.addData(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.buildService(FCMessagingService.class).create().get().onMessageReceived(message.build());
    }
}
