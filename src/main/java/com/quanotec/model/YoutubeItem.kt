/*
 * One playlist video, with its publish time both as text and as a Unix time.
 */
package com.quanotec.model

data class YoutubeItem (
    var published_time: String,
    var published_unix_time: Int,
    var thumbnail: String,
    var title: String,
    var video_id: String
)
