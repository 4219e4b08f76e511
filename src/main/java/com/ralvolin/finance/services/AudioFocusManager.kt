/*
 * Requests and releases audio focus for speech played as media, using whichever audio focus API
 * the device's Android version supports. Implementers supply getSystemService, the focus listener
 * and a holder for the request. On API 26 and above the built request is kept so that
 * abandonAudioFocus can release the same request; below that the listener identifies the focus
 * holder.
 */
package com.ralvolin.finance.services

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

interface AudioFocusManager {

    /**
     * An implementing Context already provides this method; audioManager calls it on every access
     * rather than caching the result.
     */
    fun getSystemService(name: String): Any?

    val audioManager: AudioManager
        get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

    var audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener

    /**
     * Written only by requestAudioFocus on API 26+ and read by abandonAudioFocus there, so a
     * request must come before abandoning.
     */
    var audioFocusRequest: AudioFocusRequest?

    fun requestAudioFocus() {
        // Delayed gain lets the system grant focus later through the listener instead of refusing
        // it outright.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest =
                AudioFocusRequest.Builder(
                    AudioManager.AUDIOFOCUS_GAIN
                )
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build()
                    )
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusChangeListener)
                    .build()
            audioManager.requestAudioFocus(audioFocusRequest!!)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(audioFocusChangeListener)
        }
    }
}
