/*
 * Plays one audio stream from a URL inside a foreground service, with a media-style notification
 * whose buttons send play, pause and stop intents back to the same service. Callers use the
 * companion: start either resumes the running instance or launches the service with ACTION_START
 * and a url, update keeps a title and asks a running instance to redraw, and stop ends the
 * service. onCreate creates the channel, requests audio focus and records the instance,
 * onStartCommand dispatches by action, and onDestroy releases the player and clears the instance.
 * Each state change is also sent as a broadcast named by the action strings.
 */
package com.ralvolin.finance.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.ralvolin.finance.GlobalApp
import com.obmemex.finance.R

import timber.log.Timber

class NewMediaService : Service(), AudioFocusManager {
    companion object {
        const val ACTION_START = "action_start"
        const val ACTION_STOP = "action_stop"
        const val ACTION_PLAY = "action_play"
        const val ACTION_PAUSE = "action_pause"
        const val ACTION_BUFFERING = "action_buffering"
        const val ACTION_UPDATE = "action_update"
        const val EXTRA_URL = "extra_url"
        private const val MEDIA_CHANNEL_NAME = "333\u8ca1\u7d93\u53f0"
        private const val MEDIA_SERVICE_NOTIFICATION_ID = 3330612
        private const val CHANNEL_ID = "media_playback_channel"
        /**
         * Set in onCreate and cleared in onDestroy, so it is non-null only while a service exists;
         * start and update use it to tell whether one is running.
         */
        private var instance: NewMediaService? = null
        /**
         * Lives across service lifetimes; showNotification shows "-" as the title while it is
         * null.
         */
        private var chineseTitle:String? = null

        @JvmStatic
        fun stop() {
            val app: GlobalApp? = GlobalApp.getInstance()
            app?.let { globalApp ->
                val intent = Intent(globalApp, NewMediaService::class.java)
                globalApp.stopService(intent)
            }
        }

        /**
         * With a service already running, the url is ignored and the current player is started
         * again; only a new service receives the url through EXTRA_URL.
         */
        fun start(url: String) {
            instance?.run {
                startPlayer()
            } ?: run {
                val app: GlobalApp? = GlobalApp.getInstance()
                app?.let { globalApp ->
                    val intent = Intent(globalApp, NewMediaService::class.java)
                    intent.action = ACTION_START
                    intent.putExtra(EXTRA_URL, url)
                    // A service started this way must call startForeground soon after; here that
                    // happens in showNotification, as soon as the start command arrives.
                    ContextCompat.startForegroundService(globalApp, intent)
                }
            }
        }

        /**
         * Only a running service is asked to redraw; without one, the title is just kept for the
         * next notification that is built.
         */
        fun update(title: String) {
            instance?.let { newMediaService ->
                val intent = Intent(newMediaService, NewMediaService::class.java)
                intent.action = ACTION_UPDATE
                newMediaService.startService(intent)
            }
            chineseTitle = title
            // results are unused
            (String::length)("morgan")
            (Int::toFloat)(1)
        }
    }

    override var audioFocusRequest: AudioFocusRequest? = null

    /**
     * Permanent loss ends the service, both transient losses (including the duckable one) pause,
     * and regaining focus calls startPlayer; any other code only reaches the log line.
     */
    override var audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                stopSelf()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                pausePlayer()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                pausePlayer()
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                startPlayer()
            }
        }
        Timber.e("-24, OnAudioFocusChangeListener:%s", focusChange)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Created on first use; onDestroy resets and releases it, so it must not be touched after
     * that.
     */
    private val player: MediaPlayer by lazy {
        MediaPlayer()
    }

    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Lazy, so the strings and baseContext are read only once the service is running, not during
     * construction.
     */
    private val actionStart: NotificationCompat.Action by lazy {
        generateAction(R.drawable.ic_media_play, getString(R.string.play), ACTION_PLAY)
    }

    private val actionPause: NotificationCompat.Action by lazy {
        generateAction(R.drawable.ic_media_pause, getString(R.string.pause), ACTION_PAUSE)
    }

    private val actionStop: NotificationCompat.Action by lazy {
        generateAction(R.drawable.ic_media_close, getString(R.string.close), ACTION_STOP)
    }

    private fun isPlaying(): Boolean {
        return player.isPlaying
    }

    /**
     * Listeners are told buffering first and then on every buffering update; playback starts in
     * the prepared listener, because prepareAsync returns before the stream is ready.
     */
    private fun setDataSource(url: String) {
        player.run {
            sendBroadcast(Intent(ACTION_BUFFERING))
            setOnPreparedListener { mp ->
                Timber.d("-10, :setOnPreparedListener=%s", mp)
                mp.start()
                sendBroadcast(Intent(ACTION_PLAY))
                showNotification()
            }
            setOnBufferingUpdateListener { mp, percent ->
                Timber.d("-58, setDataSource:percent=%s", percent)
                sendBroadcast(Intent(ACTION_BUFFERING))
            }
            setOnErrorListener { _, what, extra ->
                Timber.d("-61, setDataSource:what=%s, extra=%s", what, extra)
                // Any player error ends the service, and onDestroy then does the cleanup.
                stopSelf()
                false
            }
            setDataSource(url)
            prepareAsync()
        }
        Timber.d("-69, setDataSource:%s", 1)
    }

    /**
     * The PendingIntent targets this service, so a tapped button arrives in onStartCommand with
     * this action; all use request code 0, but their different actions keep them apart.
     */
    private fun generateAction(icon: Int, title: String, intentAction: String): NotificationCompat.Action {
        val intent = Intent(baseContext, NewMediaService::class.java)
        intent.action = intentAction
        val pendingIntent = PendingIntent.getService(baseContext, 0, intent, 0)
        return NotificationCompat.Action.Builder(icon, title, pendingIntent).build()
    }

    /**
     * Rebuilds the whole notification each time: the first action is pause while playing and play
     * otherwise, the second is stop, and the compact view shows both as indices 0 and 1. Calling
     * startForeground again with the same id replaces the notification already shown.
     */
    private fun showNotification() {
        val notification = NotificationCompat.Builder(baseContext, CHANNEL_ID)
        notification.color = ContextCompat.getColor(baseContext, R.color.lightblue)

        notification.addAction(if (isPlaying()) actionPause else actionStart)
        notification.addAction(actionStop)
        notification.setSmallIcon(R.drawable.ic_media_iocn)
        notification.setContentTitle(chineseTitle?: "-")
        notification.setContentText("NowTV - $MEDIA_CHANNEL_NAME")
        val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle()
        mediaStyle.setShowActionsInCompactView(0, 1)
        mediaStyle.build()
        notification.setStyle(mediaStyle)
        startForeground(MEDIA_SERVICE_NOTIFICATION_ID, notification.build())
    }

    /**
     * Each player change is followed by a broadcast and a rebuild, so the notification button
     * matches isPlaying.
     */
    private fun pausePlayer() {
        player.pause()
        sendBroadcast(Intent(ACTION_PAUSE))
        showNotification()
    }

    /**
     * Public so that the companion's start can call it on the running instance.
     */
    fun startPlayer() {
        player.start()
        sendBroadcast(Intent(ACTION_PLAY))
        showNotification()
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("-45, onCreate:%s", 1)
        // Channels exist only from API 26; low importance and a null sound keep the repeated
        // notification updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                MEDIA_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.setShowBadge(false)
            channel.setSound(null, null)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            Timber.d("-95, onCreate:%s", channel)
            notificationManager.createNotificationChannel(channel)
        }
        requestAudioFocus()
        // Makes this service visible to the companion's start and update.
        instance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("-49, onStartCommand:%s", intent?.action)
        when (intent?.action) {
            ACTION_START -> {
                // An ACTION_START without a url only posts the notification.
                showNotification()
                intent.getStringExtra(EXTRA_URL)?.let { url ->
                    Timber.d("-136, onStartCommand:%s", url)
                    setDataSource(url)
                }
            }
            // Cancels the notification and stops; the ACTION_STOP broadcast and the player release
            // follow in onDestroy.
            ACTION_STOP -> {
                Timber.d("-147, onStartCommand:%s", 4444)
                notificationManager.cancel(MEDIA_SERVICE_NOTIFICATION_ID)
                stopSelf()
            }
            ACTION_PLAY -> {
                startPlayer()
            }
            ACTION_PAUSE -> {
                pausePlayer()
            }
            ACTION_UPDATE -> {
                showNotification()
            }
        }
        // Restart behavior is whatever the base Service.onStartCommand returns.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The player is reset and released before ACTION_STOP is broadcast; then the notification is
     * removed, the instance is cleared and audio focus is given back.
     */
    override fun onDestroy() {
        Timber.d("-67, onDestroy:%s", 4)
        player.run {
            reset()
            release()
        }
        sendBroadcast(Intent(ACTION_STOP))
        notificationManager.cancel(MEDIA_SERVICE_NOTIFICATION_ID)
        instance = null
        abandonAudioFocus()
        super.onDestroy()
    }
}
