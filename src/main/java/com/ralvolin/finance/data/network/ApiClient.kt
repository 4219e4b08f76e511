/*
 * Builds the Retrofit service proxies, each created once on first access through a lazy property.
 * pushApi and api share getRetrofit's converter and RxJava2 setup and differ in host and client.
 * client uses only the Gson converter, so it suits the suspend methods of ApiService.
 */
package com.ralvolin.finance.data.network

import com.ralvolin.finance.inteface.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiClient {

    const val MEDIA_TYPE_JSON = "application/json; charset=utf-8"

    /**
     * Scalars is added before Gson because Retrofit tries converters in order, so String results
     * come back as raw text and other types fall through to Gson.
     */
    private fun getRetrofit(): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }

    @JvmStatic
    val client: ApiService by lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://api.markets-app.example/")
            .client(OkHttpClient())
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    val pushApi: ApiServices by lazy {
        // No client is set, so Retrofit creates its own OkHttpClient.
        getRetrofit()
            .baseUrl("https://push.markets-app.example/")
            .build()
            .create(ApiServices::class.java)
    }

    @JvmStatic
    val api: ApiService by lazy {
        getRetrofit()
            .baseUrl("https://api.markets-app.example/")
            .client(OkHttpClient())
            .build()
            .create(ApiService::class.java)
    }

}
