/*
 * Handles GCM callbacks for the notification module and turns each incoming push into a
 * NotificationMessage that is shown to the user. onMessage needs a "content" extra. It builds a
 * JSON text from the selected intent extras and deserializes that text into the message. If the
 * settings name a custom notification class, onMessage creates it by reflection and lets it decide
 * about the notification bar entry and the dialog; otherwise both are shown by default. Static
 * state is shared across callbacks: a bar-id counter, the last registration id and a
 * displayed-notification counter. setRegistrationId sends a changed id to the server through
 * GCMRegistrationHelper.
 */
package com.obmemex.common.notification.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.obmemex.common.notification.CustomNotification;
import com.obmemex.common.notification.NotificationDialogActivity;
import com.obmemex.common.notification.NotificationMessage;
import com.obmemex.common.notification.NotificationService;
import com.obmemex.common.notification.NotificationServiceSetting;
import com.obmemex.java.date.DateHelper;
import com.obmemex.java.serialization.Serializer;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

    /***
     * The notification bar id for each message
     */
    private static int notificationBarId = 1;

    private static final String TAG = "GCMIntentService";

    /**
     * Starts as an empty string, not null, so a first call with any non-empty id counts as a
     * change.
     */
    private static String registrationId = "";

    /**
     * Raised on each deserialized message until it passes the notice limit from the settings.
     */
    private static int display_notification_num;

    public static String getRegistrationId() {
        return registrationId;
    }

    public static void setRegistrationId(Context context,String registrationId) {
    	// True only when the two ids differ, with null handled on either side: a stored "" and a
    	// new null differ, but two nulls do not. Only a real change triggers a server update.
    	if ((GCMIntentService.registrationId != null && !GCMIntentService.registrationId.equals(registrationId)) ||
    		(registrationId != null && !registrationId.equals(GCMIntentService.registrationId))) {
    		GCMIntentService.registrationId = registrationId;
    		GCMRegistrationHelper.saveRegisterIdToServer(context,GCMIntentService.registrationId);
    	}
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered: regId = " + registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
        if(!GCMRegistrar.isRegisteredOnServer(context)) {
            Log.i(TAG, "Ignoring unregister callback");
        }
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received message");

        String content = intent.getStringExtra("content");
        // Pushes without a "content" extra are dropped before anything is logged or built.
        if (content == null) {
            return;
        }

        String msg = "";
        // Builds a log line of "key-value || " pairs for every extra in the intent.
        for (String key : intent.getExtras().keySet()) {
            msg += key + "-";
            msg += intent.getExtras().getString(key) + " || ";
        }

        Log.i(TAG, msg);
        System.out.println(msg + " \n");


        // Raw notificationMessage object
        NotificationMessage notificationMessage = new NotificationMessage();
        notificationMessage.setNotificationBarID(notificationBarId++);
        notificationMessage.setContent(intent.getStringExtra("content"));
        notificationMessage.setMessageId(23L);
        notificationMessage.setSendDate(DateHelper.parseDate(intent.getStringExtra("sendDate"),"yyyy-MM-dd'T'HH:mm:ss.SSS"));



        StringBuffer sb_json = new StringBuffer();
        sb_json.append("{");
        // Reads the counter after the raw message above has already taken one value, so each
        // message advances it by two. Starting from 1, the raw object gets 1 and the JSON gets 2.
        sb_json.append("\"notificationBarID\":" + notificationBarId++ + ",");

        if (intent.getStringExtra("messageId") != null) {
            // The messageId is appended without quotes, so it goes into the JSON as a raw literal.
            sb_json.append("\"messageId\":" + intent.getStringExtra("messageId") + ",");
        }

        // sendDate is added only when it parses with the millisecond ISO-style pattern; otherwise
        // it is left out of the JSON.
        if (intent.getStringExtra("sendDate") != null &&
                DateHelper.parseDate(intent.getStringExtra("sendDate"),"yyyy-MM-dd'T'HH:mm:ss.SSS") != null) {
            sb_json.append("\"sendDate\":" + JSONObject.quote(intent.getStringExtra("sendDate")) + ",");
        }

        if (intent.getStringExtra("content") != null) {
            sb_json.append("\"content\":" + JSONObject.quote(intent.getStringExtra("content")) + ",");
        }

        if (intent.getStringExtra("arguments") != null) {
            // The extra is wrapped in braces, so it must hold object members such as "k":"v"
            // without their own outer braces.
            sb_json.append("\"arguments\": {" + intent.getStringExtra("arguments") + "},");
        }

        // The fixed last field lets every optional field above end with a comma without leaving a
        // trailing comma.
        sb_json.append("\"eof\": 1");
        sb_json.append("}");

        System.out.println(sb_json.toString());

        NotificationMessage message = null;
        try {
            // If deserialization throws, message stays null and nothing is shown for this push.
            message = Serializer.deserializeJson(sb_json.toString(), NotificationMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (message != null) {
            int numOfNotice=NotificationServiceSetting.getNumOfNotice();
            // The counter keeps rising while it is at most the limit, so it stops one past it.
            // With a limit of 3 it counts 1, 2, 3, 4 and then stays at 4.
            if(display_notification_num<=numOfNotice){
                //Notice upper bound
                display_notification_num++;
            }

            CustomNotification customNotification = null;
            try {
                // The configured class is created through its no-argument constructor. Any of the
                // three reflection failures is logged and leaves customNotification null, which
                // selects the default path below.
                customNotification = NotificationServiceSetting.getCustomNotificationClass() != null
                        ? (CustomNotification) Class.forName(NotificationServiceSetting.getCustomNotificationClass()).newInstance()
                        : null;
            } catch (InstantiationException e) {
                Log.e(TAG, e.getMessage());
            } catch (IllegalAccessException e) {
                Log.e(TAG, e.getMessage());
            } catch (ClassNotFoundException e) {
                Log.e(TAG, e.getMessage());
            }

            // If notification is disabled, we don't show dialog
            boolean isDisabled = NotificationService.userDisabledNotification(context);
            // The user's disable setting suppresses only the dialog; the bar notification is still
            // added in both branches.
            if (isDisabled)
                Log.w(TAG, "onMessage: we also suppress the notification dialog since the user disabled it");

            if (customNotification != null) {
                // A false result means the custom class did not handle the bar itself, so the
                // default addNotify runs. The dialog follows the same rule but also needs
                // notifications to be enabled.
                boolean isShowNotificationBar = customNotification.showNotificationBar(this, message);
                if (!isShowNotificationBar)
                    NotificationService.addNotify(this, message, 0);
                boolean isShowNotificationDialog = customNotification.showNotificationDialog(context, message);
                if (!isShowNotificationDialog && !isDisabled)
                    NotificationDialogActivity.showDialog(context, message);
            } else {
                NotificationService.addNotify(this, message, 0);
                if (!isDisabled)
                    NotificationDialogActivity.showDialog(context, message);
            }
        }

    }

    @Override
    public void onCreate() {
        Log.d(TAG, "GCMIntentService.onCreate()");
        super.onCreate();
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {

        Log.i(TAG, "Received deleted messages notification");
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.i(TAG, "Received recoverable error: " + errorId);
        return super.onRecoverableError(context, errorId);
    }


	@Override
	protected String[] getSenderIds(Context context) {

         // Exactly one sender id, taken from the notification settings.
         return new String[]{NotificationServiceSetting.getSenderId()};
    }	

}
