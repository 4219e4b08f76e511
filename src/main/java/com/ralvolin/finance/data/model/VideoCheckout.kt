/*
 * Models a video checkout response whose flags are strings, and derives playback values from them:
 * an HQ flag, an HLS path from pid and quality, and a stream URL.
 */
package com.ralvolin.finance.data.model

data class VideoCheckout(
    val avpUrl: String,
    val filename: String,
    val hasAVP: String,
    val hasHQ: String,
    val hashorderid: String,
    val html5streamurl: String,
    val html5streamurlhq: String?,
    val html5streamurlm: String,
    val langCode: String,
    val loginid: String,
    val machineid: String,
    val mp4streamurl: String,
    val mp4streamurlhq: Any,
    val mp4streamurlm: String,
    val npid: String,
    val pid: String,
    val resultcode: String,
    val resultmessage: String,
    val service: String,
    val serviceType: String,
    val streamUrl: String,
    val token: String,
    val type: String,
    val viewtype: String,
) {

    /**
     * The match is case-sensitive, so "True" or "1" counts as no HQ.
     */
    fun hasHQ(): Boolean = "true" == hasHQ

    private val quality: String
        get() = if ("true" == hasHQ) "hq" else "sd"

    /**
     * With pid "42" and hasHQ "true", this gives "/getnowmediahls/42/hq/index.m3u8".
     */
    val vodPath: String
        get() = "/getnowmediahls/$pid/$quality/index.m3u8"

    val videoUrl: String
        get() = html5streamurlhq ?: html5streamurl

}
