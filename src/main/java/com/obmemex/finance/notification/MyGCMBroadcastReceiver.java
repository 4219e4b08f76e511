package com.obmemex.finance.notification;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * MyGCMBroadcastReceiver is a GCM broadcast receiver that hands messages to FinanceNotificationService
 * 
 * 
 */
public class MyGCMBroadcastReceiver extends GCMBroadcastReceiver{

	public MyGCMBroadcastReceiver() {
		super();
	}

	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		Log.d("GCMRegistrationHelper","onReceive: ++++++++++++++++++++++++++++++++++ ");
		// The GCM base receiver forwards incoming intents to the service class named here.
		return FinanceNotificationService.class.getName();
	}

}
