/*
 * Keeps the isallowplayback flag in Storage up to date. init loads the menu settings and, if they
 * mark the app as geo-blocked, asks a remote endpoint whether playback is allowed; otherwise it
 * stores true. isAllowVideoPlayback reads the flag, which defaults to true, and starts this check
 * again whenever it reads false.
 */
package com.ralvolin.finance.util;

import android.util.Log;

import com.ralvolin.finance.Storage;
import com.ralvolin.finance.data.MenuInfo;

public class GeoBlockHelper {
    private static final String TAG = "GeoBlockHelper";

    public static void init() {
        MenuInfo.load(new MenuInfo.OnMenuListener() {
            @Override
            public void onComplete(MenuInfo info) {
                if (info != null) {
                    if (info.isGEOBloacked()) {
                        GeoBlockHelper.checkGEOStatus();
                    } else {
                        Storage.put("isallowplayback", true);
                    }
                } else {
                    Log.e(TAG, "MenuInfo is empty");
                }
            }
        });
    }

    public static void checkGEOStatus() {
        String url = "https://feeds.example/api/isAllowVideoPlayback?app=fin";
        HttpHelper.getInstance().getStringRequest(url, new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String error) {
                Log.e(TAG, "onError: " + error);
                // A failed request blocks playback until a later check succeeds.
                Storage.put("isallowplayback", false);
            }

            @Override
            public void onSuccess(String response, int statusCode, String statusText) {
                if (response != null) {
                    // Only the exact body "true" allows playback, and a null body leaves the
                    // stored flag as it was.
                    Storage.put("isallowplayback", response.equals("true"));
                }
            }
        }, false, "isSuccess");
    }

    public static boolean isAllowVideoPlayback() {
        boolean result;
        result = Storage.get("isallowplayback", true);
        if (!result) {
            // The check runs asynchronously, so this call still returns false, and only a later
            // call sees the refreshed value.
            init();
        }
        return result;
    }

}
