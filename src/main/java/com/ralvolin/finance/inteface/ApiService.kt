/*
 * Declares the stream, guide and video endpoints as Retrofit calls. Suspend methods return parsed
 * models directly, while Observable methods need the RxJava2 call adapter, which api provides.
 */
package com.ralvolin.finance.inteface

import com.ralvolin.finance.data.model.LiveItem
import com.ralvolin.finance.data.model.VideoCheckout
import com.ralvolin.finance.data.model.VideoItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {


    @GET
    fun getObject(@Url url: String): Observable<Any>

    /**
     * An absolute URL in the annotation overrides the base URL.
     */
    @GET("https://stream-cdn.example/getLiveURL?channelno=333a&mode=prod&audioCode=&format=HLS&callerReferenceNo=20140702122500")
    suspend fun getLiveURL(): LiveItem

    @GET("https://newsapi.markets-app.example/api/getChannelEPG?channelId=333&hour=24&app=fin")
    suspend fun getChannelEPG(): ChannelEPG

    @GET("https://newsapi.markets-app.example/api/isAllowVideoPlayback?app=fin")
    suspend fun isAllowVideoPlayback(): VideoPlayback


    @GET
    fun getApi(@Url url: String): io.reactivex.Observable<String>

    /**
     * pid is appended after the fixed query parameters.
     */
    @GET("https://news.markets-app.example/api/checkout?service=NOW360&type=vod")
    fun getVideoCheckout(@Query("pid") pid: String): Observable<VideoCheckout>

    @GET("https://stream-cdn.example/getVodURL?mode=prod&audioCode=&format=HLS&callerReferenceNo=20140702122500")
    fun getVideoItem(@Query("vodPath") vodPath: String): Observable<VideoItem>

}
