/*
 * Holds one channel's program guide, and getCurrentTitle finds the playing program through
 * getCurrentPrograms.
 */
package com.ralvolin.finance.inteface

import com.google.gson.annotations.Expose

data class ChannelEPG(
    val channelId: String,
    @Expose
    val channelPrograms: List<ChannelPrograms>,
    val chineseTitle: String,
    val englishTitle: String
) {
    /**
     * Returns the first program flagged nowPlaying, or null when none is flagged or the list is
     * empty.
     */
    fun getCurrentPrograms(): ChannelPrograms? {
        for (x: ChannelPrograms in channelPrograms) {
            if (x.nowPlaying) {
                return x
            }
        }
        return null
    }

    fun getCurrentTitle(): String? {
        return getCurrentPrograms()?.chineseTitle

    }
}
