package com.obmemex.finance.notification;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ralvolin.finance.util.Tools;
import com.obmemex.common.notification.NotificationService;
import com.obmemex.common.notification.NotificationServiceSetting;
import com.obmemex.finance.R;

/**
 * FinanceNotificationService is a service for notification handling.
 * Finance app need to implement custom preference setting for the app.
 * 
 */

public class FinanceNotificationService extends NotificationService{
	/** TAG of logging */
	public static final String TAG = "com.obmemex.common.notification.gcm.GCMRegistrationHelper";
	
	/** constructor */
	public FinanceNotificationService() {
		super();
	}

	/**
	 * Initial setting and register the app parameter for the notification
	 */
	public static void initNotificationService(Context context) {
		
		// prepare the service setting
		NotificationServiceSetting.init(context);
		NotificationServiceSetting.setContentTitle(Tools.getInstance().getString(R.string.pushNotificationTitle));
		NotificationServiceSetting.setViewBtnText(Tools.getInstance().getString(R.string.notificationViewButton));
		NotificationServiceSetting.setCancelBtnString(Tools.getInstance().getString(R.string.notificationCancelButton));
		NotificationServiceSetting.registerStartingClass(MessageReceiverActivity.class);
		NotificationServiceSetting.registerAppId("2");
		// The small icon is passed as a resource id; the large icon is the launcher icon decoded
		// into a bitmap.
		NotificationServiceSetting.setBothIcons(R.drawable.noticebar_icon, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
		
		// service specific service
		NotificationServiceSetting.setNumOfNotice(5);
		NotificationServiceSetting.setShowDialogNum(1);
		NotificationServiceSetting.setDisplayNum(false);
		// 15 minutes in milliseconds
		NotificationServiceSetting.setTimeInterval(900000);
		NotificationServiceSetting.setFlagAutoClear(true);
		NotificationServiceSetting.setTickerText(Tools.getInstance().getString(R.string.app_name));
		
	}

	@Override
	protected void registerServiceSetting() {
		Log.i(TAG, "FinanceNotificationService => registerServiceSetting()");
		// The base class hook re-applies the app's settings, so a service started by a broadcast
		// gets the same titles, buttons, icons and interval even if the app has not called
		// initNotificationService itself.
		initNotificationService(this);
	}

}
