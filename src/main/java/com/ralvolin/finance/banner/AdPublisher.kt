/*
 * Gives ad-loading classes a shared unit ID, a fresh publisher ad request builder, and readable
 * messages for load failure codes; implementers supply only unitId.
 */
package com.ralvolin.finance.banner

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdRequest

interface AdPublisher {

    val unitId: String?

    fun adRequestBuilder(): PublisherAdRequest.Builder {
        return PublisherAdRequest.Builder()
    }

    /**
     * Each known AdRequest code gets a sentence plus the unit ID; any other code, e.g. 7, yields
     * "<unitId>, error code=7".
     */
    fun getErrorMessage(code: Int): String {
        return when (code) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> String.format("Invalid response was received from the ad server. %s", unitId)
            AdRequest.ERROR_CODE_INVALID_REQUEST -> String.format("The ad unit ID was incorrect. %s", unitId)
            AdRequest.ERROR_CODE_NETWORK_ERROR -> String.format("Network connection failed. %s", unitId)
            AdRequest.ERROR_CODE_NO_FILL -> String.format("No ad was returned due to lack of ad inventory. %s", unitId)
            else -> String.format("%s, error code=%s", unitId, code)
        }
    }
}
