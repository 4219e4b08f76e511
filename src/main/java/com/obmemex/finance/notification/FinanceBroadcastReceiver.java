/*
 * Starts FinanceNotificationService whenever any broadcast reaches this receiver, and logs before
 * and after the start.
 */
package com.obmemex.finance.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obmemex.common.notification.log.PLog;

/**
 * FinanceBroadcastReceiver is a receiver that starts the finance notification service
 * whenever it receives a broadcast.
 */
public class FinanceBroadcastReceiver extends BroadcastReceiver {

	/**
	 * This log tag has the same value as FinanceNotificationService.TAG, so both classes log under
	 * one tag.
	 */
	protected static final String tag = "com.obmemex.common.notification.gcm.GCMRegistrationHelper";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		startService(context);
	}
	
	/**
	 * start service
	 * @param context
	 */
	public static void startService(final Context context) {

		Log.w(tag, "startService");

		PLog.d(context, tag, "FinanceBroadcastReceiver startService doInBackground begin");
		Log.i(tag, "FinanceBroadcastReceiver startService doInBackground begin");

		// The application context is used both to build the intent and to start the service,
		// rather than the context passed to onReceive.
		context.getApplicationContext().startService(new Intent(context.getApplicationContext(), FinanceNotificationService.class));

		PLog.d(context.getApplicationContext(), tag, "FinanceBroadcastReceiver startService doInBackground end");
		Log.i(tag, "FinanceBroadcastReceiver startService doInBackground end");

	}
}
