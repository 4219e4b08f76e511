/*
 * Reports the GCM registration id to the user-setting server's UpdatePushMechanism endpoint, and
 * gets that id from GCMRegistrar. saveRegisterIdToServer skips the post when the same id is
 * already cached, and caches the id only after a response below 400. getRegistrationId first
 * checks the device, the manifest and, on API levels 8 to 14, a Google account. If no id exists
 * yet, it starts registration.
 */
package com.obmemex.common.notification.gcm;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.obmemex.common.notification.NotificationPreferenceHelper;
import com.obmemex.common.notification.NotificationServiceSetting;
import com.obmemex.common.notification.configuration.AppSettings;
import com.obmemex.common.notification.log.PLog;
import com.obmemex.java.http.HttpRequest;
import com.obmemex.java.http.HttpResponse;
import com.obmemex.java.serialization.Serializer;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GCMRegistrationHelper {
	private static final String TAG = GCMRegistrationHelper.class.getName();


	private final static Executor EXCUTOR = Executors.newSingleThreadExecutor();

    private static final String getUpdateTokenUrl() {
        // The server base comes from the settings for the current environment, so switching
        // environments changes the target host.
        return AppSettings.getUserSettingServerFor(AppSettings.getEnvironment()) + "/UserSetting.asmx/UpdatePushMechanism";
    }

    /**
     * The post runs on the calling thread. GCMIntentService.setRegistrationId calls this directly
     * when the id changes.
     */
    public static void saveRegisterIdToServer(final Context context, final String registrationId) {

        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("deviceToken", NotificationServiceSetting.getDeviceInfoWithInit(context).getDeviceId());
        args.put("registrationId",registrationId);
        args.put("appId",NotificationServiceSetting.getAppId());

        String json = Serializer.serializeToJson(args);

        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("pushMechanismJson", json);

        System.out.println("pushMechanismJson=" + json);

        // 86400000 ms is 24 hours and is passed as the age limit for the cached id.
        String oldRegId = NotificationPreferenceHelper.getCachedString(context, "registrationId", 86400000L);
        if (oldRegId != null && !"".equals(oldRegId) && oldRegId.equals(registrationId)) {
            // Already cached for one day
            PLog.d(context, "", "regId is updated to server within 1 day, wait next time to update");
            return;
        }

        HttpResponse response = HttpRequest.postUrl(getUpdateTokenUrl(), postData);

        // Codes below 400 count as success, so 2xx and 3xx responses both update the cache. A
        // failed post leaves the cache unchanged, so the next call with the same id posts again.
        if (response.getResponseCode() < 400) {
            // Save the regId into cache
            PLog.d(context, "", "successfully update regId to server");
            NotificationPreferenceHelper.updateCachedString(context, "registrationId", registrationId);
        }
    }

    public static String getRegistrationId(Context context) {
    	Log.i(TAG, "getRegistrationId: entry");
    	String ret = "";
    	try {
    		// Any failure in these checks, including the missing-account RuntimeException, is
    		// caught below and the method returns "".
    		GCMRegistrar.checkDevice(context);
    	    GCMRegistrar.checkManifest(context);
    	    checkGoogleAccount(context);
    		if (context == null) 
    			Log.e(TAG, "Context is null.");
    		else {
    	    	Log.i(TAG, "getRegistrationId: calling GCM.getRegId");
    			ret = GCMRegistrar.getRegistrationId(context);
    			Log.i(TAG, "getRegistrationId: GCM.getRegId returns `" + ret + "`.");
    			// An empty id means the device is not registered yet. GCMRegistrar.register works
    			// asynchronously, so this call still returns "", and the new id arrives later
    			// through the GCM callbacks.
    			if (ret.equals("")) {
	    	    	String senderId=NotificationServiceSetting.getSenderId();
	    	    	Log.i(TAG, "getRegistrationId: calling GCM.reg, senderId = " + senderId);
	    			GCMRegistrar.register(context, senderId);
    			}
    		}
    	} catch (Exception e) {
    		Log.e(TAG, "Get registration ID error. " + e.toString());
    	}
		Log.i(TAG, "returns regId: " + ret);
    	return ret;
    }
    
	public static void checkGoogleAccount(Context context){
		
	/* 
	 * On API 8 up to (but not including) 15, a Google account is required.
	 */
		
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Covers API levels 8 through 14 inclusive; on other levels no account is needed.
        if (currentapiVersion >= 8 && currentapiVersion < 15) {
        	if(!isHasGoogleAccount(context)){
				Log.e(TAG, "Get the google account fail!");
        		throw new RuntimeException("Get the google account fail!");
        	}
        } 
	}

    private static boolean isHasGoogleAccount(Context context){
    	AccountManager accountManager = AccountManager.get(context); 
    	// Counts accounts of type "com.google"; one or more is enough.
    	Account account[] = accountManager.getAccountsByType("com.google"); 
    	if(account.length >= 1){
    		return true;
    	}
    	return false;
    }
}
