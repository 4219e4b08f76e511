/*
 * Wraps a video asset response and classifies its responseCode by exact match.
 */
package com.ralvolin.finance.data.model

data class VideoItem(
    val asset: String,
    val callerReferenceNo: String,
    val elapsedTime: Int,
    val responseCode: String,
    val serverReferenceNo: String
) {

    fun isSuccess() : Boolean {
        return "SUCCESS" == responseCode
    }
    /**
     * Any other code makes both checks false.
     */
    fun isFailure() : Boolean {
        return "GeoBlocked" == responseCode
    }

}
