/*
 * Builds the device's notification settings and sends them as a JSON HTTP request body. When an
 * instance is created, the init block replaces the alert flags, device id and token with stored
 * preference values. It then adds the push-enabled stock codes from two stored JSON lists to
 * stocks. toJson serializes the whole object with Gson, and getRequestBody wraps that JSON for
 * OkHttp.
 */
package com.ralvolin.finance.data.model

import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvolin.finance.util.PreferenceHelper
import okhttp3.MediaType
import okhttp3.RequestBody
import timber.log.Timber

data class Notifications(
        val app_version : String = "3.9.30",
         var device_id : String = "",
        val device_model : String = Build.BRAND + " " + Build.MODEL,
        val device_os:String = "Android",
         var fcm_token : String = "",
         var important_news:Boolean = true ,
        val os_version : String = Build.VERSION.RELEASE,
        var stocks:MutableList<String>  = mutableListOf(),
         var stocks_news : Boolean = true
        ){

        // Stored preferences override the values passed to the constructor
        init {
                important_news = PreferenceHelper().getBoolean("pref_news_alert",true)

                stocks_news = PreferenceHelper().getBoolean("pref_stock_news",true)


                device_id = PreferenceHelper().getString("sp_key_advertisingId")

                fcm_token = PreferenceHelper().getString("sp_key_token")

               // Both lists add to the same stocks list, so the sp_key_mystock entries come first.
               handleStocks("sp_key_mystock" )

                handleStocks("sp_key_my_a_stock")

        }

        private fun handleStocks(key: String){
                var stockJson = PreferenceHelper().getString(key)
                var type = object  : TypeToken<List<StockInfo>>()  {}.type
                var stockInfos =  Gson().fromJson<List<StockInfo>>(stockJson,type)
                // A missing or empty stored list gives null, so the loop is skipped. Only entries
                // with push set are added, and duplicates are kept.
                stockInfos?.forEach {
                        if (it.push){
                                // Codes ending in SS1 or .SZ1 get a new suffix, so 600000.SS1
                                // becomes 600000.SH. Any other code is padded with zeros to five
                                // characters, so 700 becomes 00700.
                                var stock =    if (it.StockCode.endsWith("SS1")){
                                        it.StockCode.replace("SS1","SH")
                                }else if( it.StockCode.endsWith(".SZ1")){
                                        it.StockCode.replace("SZ1","SZ")
                                }else{
                                        it.StockCode.padStart(5,'0')
                                }
                                stocks.add(stock)

                                Timber.d("-40 ,  : %s", stock)
                        }
                }
        }

        fun toJson() : String{
                return Gson().toJson(this)
        }

        fun getRequestBody() : RequestBody{

                return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),toJson())
        }

}
