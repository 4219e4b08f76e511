/*
 * Receives Firebase Cloud Messaging events: it stores each refreshed token in preferences, and it
 * turns each incoming data message into a system notification. onMessageReceived takes the title
 * and body from the data map and copies every entry onto an intent for MessageReceiverActivity.
 * createNotification wraps that intent in a PendingIntent, builds the notification on the PUSH
 * channel and creates both channels on API 26+. Both the notification and its PendingIntent use
 * notifyId.
 */
package com.ralvolin.finance.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ralvolin.finance.ui.MessageReceiverActivity
import com.ralvolin.finance.util.PreferenceHelper
import com.obmemex.finance.R
import timber.log.Timber

class FCMessagingService : FirebaseMessagingService() {


    companion object {
        private const val PUSH = "com.obmemex.finance.notification.push"
        private const val TEST = "com.obmemex.finance.notification.testing"
    }


    private val manager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }

    /**
     * Computed once per service instance, so every notification posted by that instance shares one
     * id and replaces the previous one. Example: 2147483650 ms % 2147483647 gives 3.
     */
    private val notifyId by lazy { (System.currentTimeMillis() % Int.MAX_VALUE).toInt() }


    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        Timber.d("-13 , onNewToken : %s", refreshedToken)
        // Saved under "sp_key_token" before NotificationService is told about the change.
        PreferenceHelper().setValue("sp_key_token", refreshedToken)
        NotificationService.onChanged(this)
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.d("-23 , onMessageReceived : data=%s", remoteMessage.data)
        Timber.d("-23 , onMessageReceived : setTime=%s", remoteMessage.sentTime)
        Timber.d("-23 , onMessageReceived : from=%s", remoteMessage.from)
        Timber.d("-23 , onMessageReceived : notification=%s", remoteMessage.notification)
        Timber.d("-23 , onMessageReceived : title=%s", remoteMessage.notification?.title)
        Timber.d("-23 , onMessageReceived : body=%s", remoteMessage.notification?.body)


        val data: Map<String, String> = remoteMessage.data
        val title: String
        val message: String
        val intent: Intent
        data.also {
            // A missing or empty "title" falls back to the app name. For example, title="" shows
            // R.string.app_name, and title="Rates" shows "Rates".
            title = it["title"]?.let { title ->
                if (title.isNotEmpty()) it["title"]
                else getString(R.string.app_name)

            } ?: getString(R.string.app_name)

            // A missing or empty "body" gives an empty message, so the notification never gets a
            // null text.
            message = it["body"]?.let { body ->
                if (body.isNotEmpty()) it["body"]
                else ""
            } ?: ""
            // every data entry is passed on to the activity as an extra
            intent = Intent(this, MessageReceiverActivity::class.java)
            for ((k, v) in it) {
                intent.putExtra(k, v)
                Timber.tag("MessageReceiverActivity").d("-67 , onMessageReceived : %s == %s", k, v)
            }
        }

        val notification = createNotification(title, message, intent)
        manager.notify(notifyId, notification)
    }


    private fun createNotification(
        title: String?,
        message: String?,
        intentAction: Intent
    ): Notification {

        intentAction.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // The request code is notifyId and FLAG_UPDATE_CURRENT is set, so a matching existing
        // PendingIntent gets this message's extras instead of keeping the stale ones.
        val pendingIntent = PendingIntent.getActivity(
            this,
            notifyId,
            intentAction,
            PendingIntent.FLAG_UPDATE_CURRENT
        )


        val builder = NotificationCompat.Builder(this, PUSH)
        builder.apply {
            setSmallIcon(R.drawable.finance_white_24dp)
            setTicker(title)
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setContentTitle(title)
            setContentText(message)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                setCategory(NotificationCompat.CATEGORY_MESSAGE)
            // Only messages longer than 10 characters get the expandable big-text style. An
            // 11-character body expands, and a 10-character one does not.
            if ((message?.length ?: 0) > 10)
                setStyle(NotificationCompat.BigTextStyle().bigText(message))

        }
        Timber.d(
            "-29 ,  NotificationBuilder: notifyId=%s, title=%s, message=%s, arguments=%s",
            notifyId,
            title,
            message,
            1
        )
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        //for Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a notification whose channel does not exist is not shown, so both
            // channels are created here before the notification is built and posted. Creating a
            // channel that already exists does not reset settings the user has changed.
            manager.createNotificationChannel(NotificationChannel(PUSH, "\u65b0\u805e\u901a\u77e5", NotificationManager.IMPORTANCE_HIGH))
            manager.createNotificationChannel(
                NotificationChannel(
                    TEST,
                    "\u8ca1\u7d93\u901a\u77e5",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        return builder.build()
    }
}
