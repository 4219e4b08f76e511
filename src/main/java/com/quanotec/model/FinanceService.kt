/*
 * Declares the Retrofit HTTP client for quote, news-count and video playlist requests, each a
 * suspend call that must run inside a coroutine. The first two return the response body as plain
 * text. The playlist call is parsed from JSON into YoutubePlaylist.
 */
package com.quanotec.model

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FinanceService {
    @GET("api/getAfeQuote.php?awstoken=AWS_TOKEN_PLACEHOLDER")
    suspend fun getAfeQuote(@Query("item") item: String): String

    @GET("api/getStockNewsNum.php?awstoken=AWS_TOKEN_PLACEHOLDER")
    suspend fun getStockNewsNum(@Query("item") item: String): String

    /**
     * An absolute URL, so Retrofit ignores the base URL for this call.
     */
    @GET("https://playlist-cdn.example/api/channel_playlist/{pid}?awstoken=AWS_TOKEN_PLACEHOLDER&page_token=")
    suspend fun getYoutubePlaylist(@Path("pid") item: String): YoutubePlaylist

    companion object {
        var INSTANCE: FinanceService? = null

        /**
         * Builds the client on first use and then reuses it, while getInstance makes a new one on
         * every call.
         */
        fun get(): FinanceService = INSTANCE ?: getInstance().also { INSTANCE = it }

        fun getInstance(): FinanceService =
            Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://finance-api.example/")
                .build()
                .create(FinanceService::class.java)
    }

    fun xxxx(@Query("item") item: String): String
}
