/*
 * Holds the single success flag returned by isAllowVideoPlayback.
 */
package com.ralvolin.finance.inteface

data class VideoPlayback(

    val isSuccess: Boolean
)
