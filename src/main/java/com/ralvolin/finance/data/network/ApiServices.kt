/*
 * Declares push-service POST calls that send a prepared body and return the response as raw text.
 */
package com.ralvolin.finance.data.network

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiServices {
    @POST("api/onLaunch")
    suspend fun onLaunch(@Body body: okhttp3.RequestBody): String

    @POST("api/onSubscriptionChanged")
    suspend fun onSubscriptionChanged(@Body body: okhttp3.RequestBody): String
}
