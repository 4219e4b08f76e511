/*
 * Shows a radio control that starts or stops a stream through NewMediaService and scrolls the
 * current programme title. A tap fetches a live stream URL on the IO dispatcher, then hands it to
 * the service. Broadcasts picked up while the view is attached then drive its playing and
 * buffering state. Opening the drawer starts a title polling loop, and closing the drawer or
 * detaching the view cancels both coroutines on the view's own MainScope.
 */
package com.ralvolin.finance.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.ralvolin.finance.data.model.LiveItem
import com.ralvolin.finance.data.network.ApiClient
import com.ralvolin.finance.services.NewMediaService
import com.ralvolin.finance.util.TrackerHelper
import com.ralvolin.finance.util.inflate
import com.obmemex.finance.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RadioPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), CoroutineScope by MainScope() {

    /**
     * Setting this also clears buffering, so any play, pause or stop broadcast swaps the spinner
     * back for the button, whose selected state marks play versus pause.
     */
    var playing: Boolean = false
        set(value) {
            buffering = false
            Timber.e("-52, playing:%s==%s", value, playButton)
            playButton.isSelected = value
            field = value
        }

    /**
     * True shows the spinner and hides the play button, and false does the reverse; INVISIBLE
     * keeps the layout size steady.
     */
    var buffering: Boolean = false
        set(value) {
            if (value) {
                progressBar.visibility = View.VISIBLE
                playButton.visibility = View.INVISIBLE
            } else {
                progressBar.visibility = View.INVISIBLE
                playButton.visibility = View.VISIBLE
            }
            field = value
        }

    private val progressBar: ProgressBar
    private val playButton: ImageView
    private val audioTitle: TextView

    /**
     * Maps the four broadcast actions onto the state setters, and ignores null or unknown actions.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Timber.d("-75, onReceive:%s", intent?.action)
            intent?.action?.let {
                when (it) {
                    "action_play" -> playing = true
                    "action_pause" -> playing = false
                    "action_stop" -> playing = false
                    "action_buffering" -> buffering = true
                }
            }
        }
    }

    var drawerOpened: Boolean = false
    private var epgJob: Job? = null
    private var playbackJob: Job? = null

    init {
        inflate(R.layout.radioplayer, true)
        progressBar = findViewById(R.id.progress_bar)
        playButton = findViewById(R.id.play_button)
        audioTitle = findViewById(R.id.audio_title)

        playButton.setOnClickListener {

            // While buffering, a tap only repeats the wait message and keeps buffering true, so a
            // second request is not launched.
            when {
                buffering -> {
                    makeText(R.string.please_wait, true)
                }
                playing -> NewMediaService.stop()
                else -> requestVideoPlayback()
            }

            TrackerHelper.sendEvent("ui_action", "button_press", "333_button_press")
        }

        audioTitle.isSelected = true
        audioTitle.text = "-"
        progressBar.visibility = View.GONE
    }

    fun onDrawerOpened() {
        Timber.d("-104, onDrawerOpened:%s", 2)
        drawerOpened = true
        requestChannelEPG()
    }

    fun onDrawerClosed() {
        Timber.d("-110, onDrawerClosed:%s", 4)
        epgJob?.cancel()
        // A cancelled playback job never reaches its start or makeText call, so buffering is
        // cleared here or the spinner would stay up.
        if (playbackJob?.isActive == true) buffering = false
        playbackJob?.cancel()
        drawerOpened = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter().apply {
            addAction("action_play")
            addAction("action_pause")
            addAction("action_stop")
            addAction("action_buffering")
        }
        // Registered here and unregistered in onDetachedFromWindow, so the two calls must stay
        // paired.
        context.registerReceiver(broadcastReceiver, filter)
        Timber.d("-62, onAttachedToWindow:%s", 1)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.d("-62, onDetachedFromWindow:%s", 2)
        // Cancels the title and playback jobs before the receiver is removed.
        onDrawerClosed()
        context.unregisterReceiver(broadcastReceiver)
    }


    private fun requestChannelEPG() {
        epgJob = launch(Dispatchers.Main) {
            // Runs at most 60 rounds one minute apart, about an hour, then stops; a null title
            // leaves the old text in place.
            repeat(60) {
                Timber.d("-132, requestChannelEPG:%s", it)
                getCurrentTitle()?.let {
                    audioTitle.text = it
                    audioTitle.isSelected = true
                    NewMediaService.update(it)
                }
                // Update EPG every 60s
                delay(60_000L)
            }
        }
    }

    private fun requestVideoPlayback() {
        // Set before launching so the spinner shows at once; on success it stays up until a
        // broadcast sets playing.
        buffering = true
        playbackJob = launch(Dispatchers.Main) {
            val item = requestLiveItem()
            when (item) {
                // requestLiveItem returns null whenever the call throws, and that case shows the
                // geoblock message.
                null -> makeText(R.string.radio_geoblock_message)
                else -> {
                    val adaptiveUrl = item.adaptiveUrl
                    // A success without a URL falls through to the isFailure check, and if that is
                    // false too, to the connection message.
                    if (item.isSuccess && adaptiveUrl != null) {
                        NewMediaService.start(adaptiveUrl)
                    } else if (item.isFailure) {
                        makeText(R.string.video_general_message)
                    } else {
                        makeText(R.string.connection_fail_message)
                    }
                }
            }
            Timber.d("-167, requestVideoPlayback:%s", isActive)
        }
    }

    /**
     * Each message also resets buffering, which is false by default, bringing the play button
     * back.
     */
    private fun makeText(@StringRes resId: Int, buffering: Boolean = false) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        this.buffering = buffering
    }

    /**
     * Any Throwable from the call is logged and turned into null, so callers see either an item or
     * null.
     */
    internal suspend fun requestLiveItem(): LiveItem? = withContext(Dispatchers.IO) {
        try {
            ApiClient.client.getLiveURL()
        } catch (e: Throwable) {
            Timber.e(e, "-229, requestLiveURL:%s", e.message)
            null
        }
    }

    /**
     * The same as above for the EPG lookup: a failure yields null.
     */
    internal suspend fun getCurrentTitle(): String? = withContext(Dispatchers.IO) {
        try {
            ApiClient.client.getChannelEPG().getCurrentTitle()
        } catch (e: Throwable) {
            Timber.e(e, "-247, getCurrentTitle:%s", e.message)
            null
        }
    }
}
