/*
 * Reports this device's push-notification state to a server and keeps its FCM subscription to the
 * news topic in step. Callers start the service through onLaunch or onChanged, which pass an
 * action and a FLAG extra. onCreate first puts the service in the foreground with a low-importance
 * notification and, on the first run only, copies old preferences. onHandleIntent then stores the
 * FCM token and an advertising ID, sends the request for the action, and, when FLAG is true,
 * subscribes or unsubscribes the topic from important_news.
 */
package com.ralvolin.finance.services

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.ralvolin.finance.GlobalApp
import com.ralvolin.finance.data.model.Notifications
import com.ralvolin.finance.data.network.ApiClient
import com.ralvolin.finance.util.PreferenceHelper
import com.obmemex.finance.R
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import kotlin.jvm.JvmStatic

/**
 * Push
 */
class NotificationService : IntentService(CHANNEL_ID) {

    companion object {
        private const val CHANNEL_NAME = "系統通知"
        private const val CHANNEL_ID = "NotificationService"

        /**
         * FLAG is always true here, so every launch re-applies the topic subscription. A null
         * context starts nothing.
         */
        @JvmStatic
        fun onLaunch(context: Context?) {
            // On Android O and later a background start must use startForegroundService, which
            // requires the service to call startForeground soon after; createNotification does
            // this from onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.let {
                    val intent = Intent(it, NotificationService::class.java).apply {
                        action = "onLaunch"
                        putExtra("FLAG", true)
                    }
                    context.startForegroundService(intent)
                }
            } else {
                context?.let {
                    val intent = Intent(it, NotificationService::class.java).apply {
                        action = "onLaunch"
                        putExtra("FLAG", true)
                    }
                    context.startService(intent)
                }
            }
        }

        @JvmStatic
        fun onChanged(context: Context?, flag: Boolean = false) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context?.let {
                    val intent = Intent(it, NotificationService::class.java).apply {
                        action = "onChanged"
                        putExtra("FLAG", flag)
                    }

                    context.startForegroundService(intent)
                }
            } else {
                context?.let {
                    val intent = Intent(it, NotificationService::class.java).apply {
                        action = "onChanged"
                        putExtra("FLAG", flag)
                    }

                    context.startService(intent)
                }
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        Timber.v("-37 , token : %s", getToken())
        // The advertising ID is fetched only while the stored value is empty; getAdvertisingId
        // stores what it gets, so later intents skip this call.
        if (PreferenceHelper().getString("sp_key_advertisingId") == "") {
            Timber.e("-38 , advertisingId : %s", getAdvertisingId())
        }

        // A new Notifications object is built for each intent. Its important_news value also picks
        // the topic action below.
        val notification = Notifications()
        Timber.d("-36 , onHandleIntent : %s", notification.toJson())
        when (intent?.action) {
            "onLaunch" -> {
                // A failed request is only logged, so the topic step further down still runs.
                try {
                    // runBlocking holds the worker thread until the suspend call returns, so
                    // queued intents send their requests one after another.
                    runBlocking {
                        val response =
                            ApiClient.pushApi.onLaunch(notification.getRequestBody()) as String
                        Timber.d("-49 , onLaunch : %s", response)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "-58 , onHandleIntent : %s", e.message)
                }
            }
            "onChanged" -> {
                try {
                    runBlocking {
                        val response =
                            ApiClient.pushApi
                                .onSubscriptionChanged(notification.getRequestBody()) as String
                        Timber.d("-51 , onChanged : %s", response)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "-58 , onHandleIntent : %s", e.message)
                }
            }
        }

        // Intents without extras never touch the topic. Bundle.getBoolean gives false when FLAG is
        // absent.
        intent?.let {
            it.extras?.let {
                if (it.getBoolean("FLAG")) {
                    subscribeTopic(notification.important_news)
                }
            }
        }
    }

    private fun subscribeTopic(flag: Boolean) {
        Timber.d("-62 , subscribeTopic : %s", flag)
        // The wait is bounded: where FCM cannot confirm (no Google Play services, offline) the task
        // never ends and would hold every later intent of this service; Firebase keeps the operation.
        try {
        // For example, important_news true subscribes the device to the topic, and false
        // unsubscribes it.
        if (flag) {
            Tasks.await(FirebaseMessaging.getInstance().subscribeToTopic("important_news_android"), 5, TimeUnit.SECONDS)
        } else {
            Tasks.await(
                FirebaseMessaging.getInstance().unsubscribeFromTopic("important_news_android"), 5, TimeUnit.SECONDS
            )
        }
        } catch (e: Exception) {
            Timber.e(e, "-142 , subscribeTopic : %s", e.message)
        }
    }

    /**
     * The system service is looked up on first use, inside createNotification, after the service
     * context has been attached.
     */
    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("-21 , onCreate : %s", 1)
        createNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("-26 , onDestroy : %s", 2)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The channel is created before startForeground because on O and later a notification must
     * name an existing channel.
     */
    private fun createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )

            channel.run {
                setShowBadge(false) //該通道的消息桌面不用顯示紅點氣泡提示
                setSound(null, null) //該通道關閉聲音

            }
            Timber.d("-95, onCreate:%s", channel)
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(baseContext, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_media_iocn)
        builder.setContentTitle("更新中")

        // startForeground also runs below O, where the service was started with startService, so
        // the notification shows on every version.
        startForeground(317, builder.build())
        // The transfer runs once. The flag that transfer sets at its end makes every later
        // onCreate skip it.
        if (PreferenceHelper().getBoolean("sp_key_transfer")) {
            return
        }
        transfer()
    }

    /**
     * GPS的廣告標示符
     */
    private fun getAdvertisingId(): String {
        var advertisingId: String = ""
        try {
            val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(baseContext)
            advertisingId = advertisingInfo.id
        } catch (e: Exception) {
            Timber.d(e, "-75 , getAdvertisingId : %s", e.message)
            // If the lookup throws, for example without Google Play services, a random UUID is
            // stored in place of an ID, so the empty check in onHandleIntent will not trigger a
            // retry.
            advertisingId = UUID.randomUUID().toString()
        }
        PreferenceHelper().setValue("sp_key_advertisingId", advertisingId)
        return advertisingId
    }

    /**
     * 使用FirebaseInstanceId取得 token
     */
    private fun getToken(): String? {
        // On success the token is stored under sp_key_token. On failure null is returned and
        // nothing is stored.
        var token: String? = ""
        try {
            val instanceId = FirebaseInstanceId.getInstance()
            val instanceIdResult = Tasks.await(instanceId.instanceId)
            token = instanceIdResult.token
        } catch (e: Exception) {
            Timber.e(e, "-230 , getToken : %s", e.message)
            return null
        }
        PreferenceHelper().setValue("sp_key_token", token)
        return token
    }

    /**
     * 搬运sp
     */
    private fun transfer() {
        val preferences =
            GlobalApp.getInstance()
                .getSharedPreferences("pccwNowFinanceSharedPreferences", Context.MODE_PRIVATE)
        //create editor
        val editor = preferences.edit()
        // preferences.all returns a copy of the entries, so removing keys through the editor does
        // not change the map being iterated.
        val allEntries = preferences.all
        for ((k, v) in allEntries) {
            Timber.e("-76 , transfer : %s=>%s", k, v)
            val sharedPreferences = PreferenceHelper()
            // Each value is written to PreferenceHelper before its key is queued for removal from
            // the old file.
            sharedPreferences.setValue(k, v)
            //delete current shared preference key
            editor.remove(k)
            // apply commits in the background without blocking, once for each entry.
            editor.apply()
        }

        // The flag is set even when the old file had no entries, so the copy is not attempted
        // again.
        PreferenceHelper().setValue("sp_key_transfer", true)
    }
}
