/*
 * Stores a user setting as XML in two places. Locally it goes in the private SharedPreferences
 * file "PushService_UserSetting" under the key "UserSettingXML". Remotely it goes through the
 * ReadUserSetting and SaveUserSetting endpoints of the environment's user-setting server. read
 * prefers the local copy; if there is none, it fetches from the server and then caches the result
 * locally. save writes locally on the caller's thread and queues the server upload on a single
 * background thread, so uploads run in order.
 */
package com.obmemex.common.notification.usersetting;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.obmemex.common.notification.configuration.AppSettings;
import com.obmemex.java.http.HttpRequest;
import com.obmemex.java.http.HttpResponse;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UserSettingHelper {
	final static String TAG = UserSettingHelper.class.getName(); 
    private final static Executor EXCUTOR = Executors.newSingleThreadExecutor();

	private static final String getSaveUrl() {
		return AppSettings.getUserSettingServerFor(AppSettings.getEnvironment()) + "/UserSetting.asmx/SaveUserSetting";
	}

	private static final String getReadUrl() {
		return AppSettings.getUserSettingServerFor(AppSettings.getEnvironment()) + "/UserSetting.asmx/ReadUserSetting";
	}

	private static String readFromServerXML(BaseUserSetting baseUserSetting) {
		Log.i(TAG, "readFromServerXML(" + baseUserSetting + ")");

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("DeviceToken", baseUserSetting.getDeviceToken());
		params.put("DeviceType", baseUserSetting.getDeviceType());
		params.put("Platform", baseUserSetting.getPlatform());
		params.put("AppId", baseUserSetting.getAppId());

        // The setting is identified by device token, device type, platform and app id, all sent as
        // GET parameters. Any status of 400 or above yields null.
        HttpResponse response = HttpRequest.requestUrl(getReadUrl(), "GET", params, null);

        String result = null;

        if (response.getResponseCode() < 400) {
            result = response.getContent();
        }
        return result;
    }

	public static boolean readFromServer(BaseUserSetting baseUserSetting) {
		String retString = readFromServerXML(baseUserSetting);
		System.out.println("readFromServer=" + retString);
		if (retString == null) {
			return false;
		}
		else {
			baseUserSetting.setValuesByXML(retString);
			return true;
		}
	}

	/**
	 * Any exception, including one thrown while applying the XML, is printed and reported as
	 * false.
	 */
	public static boolean readFromLocal(Context context, BaseUserSetting baseUserSetting) {
		try {
			SharedPreferences preferences = context.getSharedPreferences("PushService_UserSetting",Context.MODE_PRIVATE);
			String retString = preferences.getString("UserSettingXML",null);
			System.out.println("readFromLocal=" + retString);
			if (retString == null) {
				return false;
			}
			else {
				baseUserSetting.setValuesByXML(retString);
				return true;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A local hit returns true without contacting the server. On a local miss, success needs both
	 * the server read and the local save to succeed.
	 */
	public static boolean read(Context context, BaseUserSetting baseUserSetting) {
		boolean isReadSuccess = readFromLocal(context,baseUserSetting);
		if (!isReadSuccess) {
			isReadSuccess = readFromServer(baseUserSetting);
			if (isReadSuccess) {
				isReadSuccess = saveToLocal(context,baseUserSetting);
			}
			return isReadSuccess;
		}
		else {
			return true;
		}
	}
	private static boolean saveToServer(String xml) {
		Log.i(TAG, "saveToServer($xml) to " + getSaveUrl());
		Log.i(TAG, "where $xml = " + xml);
		
		String appVersion;
		// The suffix is "_P" in production and "_U" elsewhere. It is inserted before every closing
		// AppVersion tag, so "<AppVersion>1.2</AppVersion>" becomes
		// "<AppVersion>1.2_P</AppVersion>".
		if (AppSettings.getEnvironment() == AppSettings.Env.Production) {
			appVersion = "_P";
		} else {
			appVersion = "_U";
		}
		if (xml != null) xml = xml.replace("</AppVersion>", appVersion + "</AppVersion>");

		Log.i(TAG, "after adding library version to appVersion $xml = " + xml);

        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("XML",xml);

        HttpResponse response = HttpRequest.postUrl(getSaveUrl(), postData);
        // Success means a response code below 400.
        return response.getResponseCode() < 400;
	}

	public static boolean saveToServer(BaseUserSetting baseUserSetting) {
		return saveToServer(baseUserSetting.toXML());
	}

	private static boolean saveToLocal(Context context, String xml) {

		try {
			SharedPreferences preferences = context.getSharedPreferences("PushService_UserSetting",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("UserSettingXML",xml);
			// commit writes to storage on the calling thread.
			editor.commit();
			System.out.println("saveToLocal=" + xml);

			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	public static boolean saveToLocal(Context context, BaseUserSetting baseUserSetting) {
		return saveToLocal(context,baseUserSetting.toXML());
	}

	public static boolean save(Context context, BaseUserSetting baseUserSetting) {
		return save(context, baseUserSetting.toXML());
	}
	private static boolean save(final Context context, final String xml) {
		boolean isSaveSuccess = saveToLocal(context,xml);
		GCMRegistrar.getRegistrationId(context);
		// The upload runs later on the single executor thread, so the returned value reflects only
		// the local save.
		EXCUTOR.execute(new Runnable() {
			@Override
			public void run() {
				saveToServer(xml);
			}
		});
		return isSaveSuccess;
	}
}
