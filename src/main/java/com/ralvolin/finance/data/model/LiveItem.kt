/*
 * Models a live response, exposing its first adaptive entry and flags derived from the response
 * code.
 */
package com.ralvolin.finance.data.model

data class LiveItem(

	val asset: Asset,

	val callerReferenceNo: String,

	val elapsedTime: Int,

	val responseCode: String,

	val serverReferenceNo: String,

	val serviceName: String
) {
	/**
	 * Null when the adaptive list is empty.
	 */
	val adaptiveUrl: String?
		get() = asset.hls.adaptive.firstOrNull()

	val isSuccess: Boolean
		get() = "SUCCESS" == responseCode

	/**
	 * Codes other than these two leave both flags false.
	 */
	val isFailure: Boolean
		get() = "GeoBlocked" == responseCode
}
