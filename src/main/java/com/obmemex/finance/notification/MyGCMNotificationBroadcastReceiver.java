/*
 * Turns a push broadcast that carries a "content" extra into a NotificationMessage and posts it in
 * the notification bar. getMessage rebuilds the message as JSON from the intent extras and
 * deserializes it. onReceive puts the result under the "message" extra of a PendingIntent to
 * MessageReceiverActivity and shows the notification. A static slot id, shared by all instances,
 * cycles from 1 to 6, so up to six notifications stay visible before older ones are replaced.
 */
package com.obmemex.finance.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ralvolin.finance.util.Tools;
import com.obmemex.common.notification.NotificationMessage;
import com.obmemex.finance.R;
import com.obmemex.java.date.DateHelper;
import com.obmemex.java.serialization.Serializer;

import org.json.JSONObject;

import java.util.Date;
import java.util.Set;

/**
 * MyGCMNotificationBroadcastReceiver is a receiver that shows a push message in the notification bar
 * 
 * 
 */
public class MyGCMNotificationBroadcastReceiver extends BroadcastReceiver {

	private static String TAG = "GCMRegistrationHelper";

	/**
	 * The current slot serves as the notification id, the PendingIntent request code and the
	 * notification number, and it advances after each post.
	 */
	private   static int NOTIFICATION_BAR_ID = 1 ;

	/**
	 * Returns null when the intent or its extras are missing, or when the built JSON fails to
	 * deserialize.
	 */
	private NotificationMessage getMessage(
			Intent intent) {
		if (intent != null && intent.getExtras()!= null) {
			StringBuilder strbuilder = new StringBuilder();
			Set<String> keys = intent.getExtras().keySet();
			// Every extra is written to the log as key-value only. Long, Integer and Double values
			// are converted, and other values are appended as String.
			for(String key:keys) {
				strbuilder.append(key).append("-");
				Object extraValue= intent.getExtras().get(key);
				if(extraValue instanceof Long){
					strbuilder.append(Long.toString((long) extraValue));
				}else if(extraValue instanceof Integer){
					strbuilder.append(Integer.toString((int) extraValue));
				}else if(extraValue instanceof Double){
					strbuilder.append(Double.toString((double) extraValue));
				}else{
					strbuilder.append((String) extraValue);
				}
				strbuilder.append(" || ");
			}
			Log.i(TAG, "" + strbuilder.toString());
			
			// get message
			NotificationMessage message = new NotificationMessage();
			message.setNotificationBarID(NOTIFICATION_BAR_ID);
			message.setContent(intent.getStringExtra("content"));
			message.setMessageId(23L);
			Date date = DateHelper.parseDate(intent.getStringExtra("sendDate"), "yyyy-MM-dd'T'HH:mm:ss.SSS");
			message.setSendDate(date);		
			// The JSON is assembled by hand. Each optional field is added only if its extra
			// exists, and it ends with a comma that the closing "eof": 1 absorbs. Example:
			// messageId "7" and content "Hi" give
			// {"notificationBarID":1,"messageId":7,"content":"Hi","eof": 1}.
			StringBuilder builder = new StringBuilder();
			builder.append("{");
			builder.append("\"notificationBarID\":");
			builder.append(NOTIFICATION_BAR_ID);
			builder.append(",");
			// messageId is inserted without quotes, so the extra must already be a valid JSON
			// value such as a number.
			if(intent.getStringExtra("messageId")!=null) {
				builder.append("\"messageId\":");
				builder.append(intent.getStringExtra("messageId"));
				builder.append(",");
			}
			// sendDate is kept only when it parses with the millisecond pattern. JSONObject.quote
			// adds the quotes and escapes it.
			if(intent.getStringExtra("sendDate")!=null && DateHelper.parseDate(intent.getStringExtra("sendDate"), "yyyy-MM-dd'T'HH:mm:ss.SSS") != null) {
				builder.append("\"sendDate\":");
				builder.append(JSONObject.quote(intent.getStringExtra("sendDate")));
				builder.append(",");
			}
			if(intent.getStringExtra("content")!=null) {
				builder.append("\"content\":");
				builder.append(JSONObject.quote(intent.getStringExtra("content")));
				builder.append(",");					
			}					
			// The arguments extra is inserted raw between braces, so it must be the member list of
			// a JSON object, such as "newsId":"5".
			if(intent.getStringExtra("arguments")!=null) {
				builder.append("\"arguments\": {");
				builder.append(intent.getStringExtra("arguments"));
				builder.append("},");
			}
			builder.append("\"eof\": 1");
			builder.append("}");

			Log.i(TAG, "" + builder.toString());

			NotificationMessage message_json;
			try{message_json = Serializer.deserializeJson(builder.toString(), NotificationMessage.class);
				message_json.setNotificationBarID(NOTIFICATION_BAR_ID);
				return message_json;
				
			}
			catch(Exception ex){
				Log.e(TAG, "" + ex.getMessage());
			}
			return null;
		} else {
			return null;
		}
	}
    
	@Override
	public void onReceive(Context context, Intent intent) {

		if(intent.getExtras() != null && intent.getStringExtra("content") != null){
			Log.i(TAG, "Received message");

		// get message
		NotificationMessage message = getMessage(intent);
		if (message == null)
			return;

		NotificationManager gcmNotification = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (gcmNotification == null)
				return;
		Bundle bundle = new Bundle();
			bundle.putBoolean("viewNotification", true);
		bundle.putSerializable("message", message);
		Intent it = new Intent(context, MessageReceiverActivity.class);
		it.putExtras(bundle);
		// NEW_TASK is needed to start an activity from a receiver's non-activity context.
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Using the slot as the request code keeps one PendingIntent per slot, so different
		// messages' extras don't overwrite each other. FLAG_UPDATE_CURRENT refreshes the extras
		// when a slot is reused.
		PendingIntent pendIntent = PendingIntent.getActivity(context, NOTIFICATION_BAR_ID, it, PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationCompat.Builder notificationBuilder;
			// From Android O onward a channel is required, and creating the same channel id again
			// does not duplicate it.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				String id = "com.obmemex.finance.notification";
				String name = "Now Finance Notification";
				int importance =  NotificationManager.IMPORTANCE_HIGH;
				NotificationChannel mChannel = new NotificationChannel(id, name, importance);
				gcmNotification.createNotificationChannel(mChannel);
				notificationBuilder= new NotificationCompat.Builder(context, id);
			}else{
				notificationBuilder= new NotificationCompat.Builder(context);
				notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
			}
			notificationBuilder.setSmallIcon(R.drawable.noticebar_icon);
			notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
			notificationBuilder.setContentIntent(pendIntent);
			notificationBuilder.setContentTitle(Tools.getInstance().getString(R.string.app_name));
			notificationBuilder.setContentText(message.getContent());
			notificationBuilder.setTicker(Tools.getInstance().getString(R.string.app_name));
			notificationBuilder.setAutoCancel(true);
			notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			notificationBuilder.setNumber(NOTIFICATION_BAR_ID);
		gcmNotification.notify(NOTIFICATION_BAR_ID, notificationBuilder.build());
		Log.i(TAG, "NOTIFICATION_BAR_ID:" + NOTIFICATION_BAR_ID);
		// Slots 1 to 5 advance by one and slot 6 resets to 1, so the seventh message replaces the
		// first.
		if (NOTIFICATION_BAR_ID < 6) {
			NOTIFICATION_BAR_ID++;
		} else { // reach max, reset id
			NOTIFICATION_BAR_ID = 1;
		}
	} else {
		return;
	}

	}



}
