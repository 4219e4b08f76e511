/*
 * Sends the device's GCM registration to a caller-supplied endpoint. The JSON with the device id,
 * registration id and app id is built on the calling thread, and the HTTP post is queued on a
 * background thread, sent as the form field "pushMechanismJson".
 */
package com.obmemex.common.notification.gcm;

import android.content.Context;

import com.obmemex.common.notification.NotificationServiceSetting;
import com.obmemex.java.http.HttpRequest;
import com.obmemex.java.serialization.Serializer;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GCMRegHelperPlus {
	/**
	 * A single worker thread runs the posts one at a time, in the order they were queued.
	 */
	private static final Executor	taskQueue			=
		Executors.newSingleThreadExecutor();
	private static final String		TAG					=
		GCMRegHelperPlus.class.getName();
	
	public static void saveRegIdToServer (final Context context,
		final String registrationId, final String endpointUri) {
		// Construct pushMechanismJson
		HashMap<String, Object> args = new HashMap<String, Object> ();
		// Device info and settings are read before queuing, so the background task needs only the
		// finished JSON string and the endpoint.
		args.put ("deviceToken", NotificationServiceSetting.getDeviceInfoWithInit (context).getDeviceId ());
		args.put ("registrationId", registrationId);
		args.put ("appId", NotificationServiceSetting.getAppId ());

		final String json = Serializer.serializeToJson (args);

		// Do async operation
		taskQueue.execute (new Runnable () {
			@Override
			public void run () {
				HashMap<String, String> params = new HashMap<String, String> ();
				params.put ("pushMechanismJson", json);

				HttpRequest.postUrl (endpointUri, params);
				System.out.printf ("[%s.saveRegId.run] pushMechanismJson = "
					+ json, TAG);
			}
		});

	}
}
