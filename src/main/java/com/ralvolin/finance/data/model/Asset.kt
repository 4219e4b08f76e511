/*
 * Wraps the Hls stream details nested inside a live item response.
 */
package com.ralvolin.finance.data.model

data class Asset(

	val hls: Hls
)
