/*
 * Fetches a URL as a string through ApiClient on the IO scheduler and delivers the result to a
 * HttpHelperListener on the main thread. With checkMeta, the JSON "data" field is passed on
 * instead of the raw body.
 */
package com.ralvolin.finance.util

import com.ralvolin.finance.data.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import timber.log.Timber

class HttpClient {
    companion object {
        @JvmStatic
        fun getStringRequest(url: String, httpHelperListener: HttpHelper.HttpHelperListener?, checkMeta: Boolean, fieldName: String?, tag: String?) {
            // Each call makes a fresh stateless HttpClient.
            HttpClient().get(url, httpHelperListener, checkMeta, fieldName, tag)
        }
    }

    fun get(url: String, listener: HttpHelper.HttpHelperListener?, checkMeta: Boolean, fieldName: String?, tag: String?) {
        // fieldName and tag are only logged and do not affect the request.
        Timber.e("-16 , get : %s == %s, fieldName=%s, tag=%s", url, checkMeta, fieldName, tag);
        ApiClient.api.getApi(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (checkMeta) {
                                // With the body {"data":"x"}, onSuccess receives "x". A body that
                                // is not JSON or lacks "data" throws here, and RxJava routes that
                                // to the error lambda below.
                                var data = JSONObject(it).getString("data")
                                listener?.onSuccess(data,0,"")
                            } else {
                                listener?.onSuccess(it,0,"")
                            }
                        },
                        {
                            Timber.e(it, "-21 , xxx : %s", url);
                            // The message can be null.
                            listener?.onError(it.message)
                        },
                        {
                            // Completion only logs; the listener hears of success through
                            // onSuccess alone.
                            Timber.d("-23 , xxx : %s", url);
                        }
                )
    }
}
