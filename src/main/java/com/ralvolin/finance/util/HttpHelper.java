/*
 * Singleton facade over HttpClient for string requests and ImageLoader for images, used by callers
 * such as GeoBlockHelper. Each overload forwards straight to one of those helpers, with the
 * shorter request overloads passing null for jsonObjectName and tag. Request results come back
 * through HttpHelperListener.
 */
package com.ralvolin.finance.util;

import android.widget.ImageView;

import com.ralvolin.finance.view.CustomImageView;

public class HttpHelper {

    private static final String TAG = "HttpHelper";

    private static HttpHelper mInstance;
    /**
     * Double-checked locking creates one shared instance on first use.
     */
    public static HttpHelper getInstance(){
        if (null == mInstance){
            synchronized (HttpHelper.class){
                if (null == mInstance){
                    mInstance = new HttpHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Implemented by callers to receive either the error text or the response body together with
     * its status code and status text.
     */
    public interface HttpHelperListener {
        void onError(String error);
        void onSuccess(String respone, int statusCode, String statusText);
    }

    public void getStringRequest(String url, final HttpHelperListener listener, boolean needCache) {
        getStringRequest(url, listener, needCache, null, null);
    }

    public void getStringRequest(String url, final HttpHelperListener listener, boolean needCache, String jsonObjectName) {
        getStringRequest(url, listener, needCache, jsonObjectName, null);
    }

    /**
     * Every request overload ends here, passing needCache, jsonObjectName and tag on to HttpClient
     * unchanged.
     */
    public void getStringRequest(String url, final HttpHelperListener listener, boolean needCache, String jsonObjectName, String tag) {
        HttpClient.getStringRequest(url, listener, needCache, jsonObjectName, tag);
    }

    public void loadImage(CustomImageView imageView, String url){
        ImageLoader.loadImage(imageView, url);
    }

    public void cancelPendingRequests(Object tag){
    }

    public void loadImage(CustomImageView imageView, String url, HttpHelperListener listener){
        // Hands the listener on to ImageLoader for the load's callbacks.
        ImageLoader.loadImage(imageView, url, listener);
    }
    public void loadImage(ImageView imageView, String url){
        ImageLoader.loadImage(imageView, url);
    }

    @Deprecated
    public void loadImage(ImageView imageView, final String url, int placeholderId, int errorImageId, HttpHelperListener listener) {
        ImageLoader.loadImage(imageView, url, listener);
    }
}
