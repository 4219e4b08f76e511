/*
 * Holds one guide slot, read from ChannelEPG's channelPrograms list.
 */
package com.ralvolin.finance.inteface

data class ChannelPrograms(
    val chineseTitle: String,
    val endTime: Long,
    val englishTitle: String,
    val nowPlaying: Boolean,
    val startTime: Long
)
