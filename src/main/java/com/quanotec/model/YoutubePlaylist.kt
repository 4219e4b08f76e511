/*
 * One page of playlist videos, with tokens for the previous and next pages.
 */
package com.quanotec.model

data class YoutubePlaylist (
    val prev_page_token: String,
    val next_page_token: String,
    val items: List<YoutubeItem>
)
