/*
 * Connects the plugin interface to the Facebook Android SDK: the caller sets a context, then API
 * keys (which restores any saved token from shared preferences), and may then log in, post to the
 * feed or photos, or load the user's profile and friends. The class is its own dialog listener for
 * login and its own request listener for every asynchronous Graph call. It tells replies apart by
 * the state object sent with each request: an OscSharable for posts, or the strings "me" and
 * "friends" for the profile chain. A share attempted while logged out is kept, login is started,
 * and the login callback resends it and then loads the profile. Results reach callers only through
 * the auth and sharing delegates.
 */
package com.zalvera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookWrapper implements
			ZalveRaPlugin,
			Facebook.DialogListener,
			AsyncFacebookRunner.RequestListener
	{
		/**
		 * Used for preferences, photo file lookup and as the Activity for the login dialog, so it
		 * must be an Activity by the time login is called or the cast there throws
		 * ClassCastException.
		 */
		Context _mContext = null;
		
		/**
		 * Both delegates may stay null; each use checks for null first, so an unset delegate just
		 * receives no notifications.
		 */
		private ZalveRaAuthDelegate _AuthDelegate;
		private ZalveRaSharingDelegate _SharingDelegate;
		
		@Override
		public void syncContext(Context activityContext) {
			_mContext = activityContext;
		}
		
		@Override
		public void setAuthDelegate(ZalveRaAuthDelegate delegate)
		{
			_AuthDelegate = delegate;
		}
		
		@Override
		public void setSharingDelegate(ZalveRaSharingDelegate delegate)
		{
			_SharingDelegate = delegate;		
		}

		/**
		 * When logged out this returns silently and, unlike getMyInfo, does not start login. The
		 * ids string is both the uids parameter and the request state; onComplete acts only on the
		 * states "me" and "friends", so no delegate is called with this response.
		 */
		@Override
		public void getUserInfo(String commaSepMemberIds) {
			if (!isAuth()) {
				return;
			}
			AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(_fbClient);
			Bundle t = new Bundle();
			t.putString("uids", commaSepMemberIds);
			mAsyncRunner.request("/users.getStandardinfo", t, this, commaSepMemberIds);
		}

		/**
		 * Filled from the /me reply and handed to userInfoDownloaded with the friends map; null
		 * until a /me reply has been parsed.
		 */
		ZalveRaMember _myself;
		@Override
		public void getMyInfo() {
			if (!isAuth()) {
				login();
				return;
			}
			AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(_fbClient);
			mAsyncRunner.request("/me", this, "me");
		}
	
		/**
		 * The pending post, resent after a successful login; set only after validation passes and
		 * cleared when a post reply reaches onComplete.
		 */
		OscSharable _lastSharingObject = null;
		
		@Override
		public void share(OscSharable sharable) {
			// Fails when setApiKeys or syncContext has not been called yet.
			if (_fbClient == null || _mContext == null) {
				if (_SharingDelegate != null) {
					_SharingDelegate.sharingFail(sharable, PlatformName(), "API not initialized");
				}
				return;
			}
			// Rejected here before being remembered, so an invalid sharable is never resent after
			// login.
			if (sharable == null || sharable.Message == null || sharable.Message.length() == 0) {
				if (_SharingDelegate != null) {
					_SharingDelegate.sharingFail(sharable, PlatformName(), "No message");
				}
				return;
			}
			
			// Remembered so the job can be restarted after a successful login
			_lastSharingObject = sharable;
			// Login runs asynchronously, so return now; the remembered post is sent from
			// onComplete(Bundle) after the token is stored.
			if (!isAuth()) {
				login();
				return;
			}
			
			// Every request below passes the sharable as state so the reply and error callbacks
			// can report which object succeeded or failed.
			AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(_fbClient);
			switch (sharable.Type()) {
				case PlainText:
				{
					Bundle t = new Bundle();
					t.putString("message", sharable.Message);
					mAsyncRunner.request("/me/feed", t, "POST", this, sharable);
				}
				break;
				case ShortLinkedMessage:
				case FullLinkedMessage:
				{
					Bundle t = new Bundle();
					t.putString("message", sharable.Message);
					
					// The prefix test also accepts https; a link written without its scheme fails
					// with "No URL". Short linked messages come through here too, and their unset
					// thumbnail, caption and detail fields are null and skipped.
					if (sharable.Url == null || !sharable.Url.startsWith("http")) {
						if (_SharingDelegate != null) {
							_SharingDelegate.sharingFail(sharable, PlatformName(), "No URL");
						}
						return;
					}	
				
					t.putString("link", sharable.Url);
					if (sharable.Title != null && sharable.Title.length() > 0) {
						t.putString("name", sharable.Title);
					}
					if (sharable.OnlineThumb != null && sharable.OnlineThumb.length() > 0) {
						// A thumbnail that is not an http(s) address is dropped silently and the
						// post still goes out without a picture.
						if (sharable.OnlineThumb.startsWith("http")) {
							t.putString("picture", sharable.OnlineThumb);
						}
					}
					if (sharable.ThumbCaption != null && sharable.ThumbCaption.length() > 0) {
						t.putString("caption", sharable.ThumbCaption);
					}
					if (sharable.StoryDetail != null && sharable.StoryDetail.length() > 0) {
						t.putString("description", sharable.StoryDetail);
					}
					mAsyncRunner.request("/me/feed", t, "POST", this, sharable);
				}
				break;
				case PhotoUpload:
				{
					Bundle t = new Bundle();
					t.putString("message", sharable.Message);
					
			        Boolean __fileExisted = false;
					
			        if (sharable.LocalPhoto != null && sharable.LocalPhoto.length() > 0) {
			        	// The name is resolved inside the app's private files directory, so
			        	// LocalPhoto must be a bare file name there.
			        	File __file = _mContext.getFileStreamPath(sharable.LocalPhoto);
			        	if (__file.exists() && __file.canRead()) {
			        		// The file is decoded and re-encoded as PNG, so any format
			        		// BitmapFactory can read is uploaded as PNG bytes; the bitmap is
			        		// recycled once its bytes are copied into the bundle.
			        		Bitmap bitmap = BitmapFactory.decodeFile(__file.getAbsolutePath());
			        		if (bitmap != null) {
			        			__fileExisted = true;
			        			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			        			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

			        			t.putString("method", "POST");
			        			t.putByteArray("picture", baos.toByteArray());
			        			bitmap.recycle();
			        		}
			        	}
			        	t.putString("description", sharable.StoryDetail);
					}
					// Stays false for a missing name, a missing or unreadable file, or a file that
					// does not decode, and all of these report "File not found".
					if (!__fileExisted) {
						if (_SharingDelegate != null) {
							 _SharingDelegate.sharingFail(sharable, PlatformName(), "File not found");
						}
						return;
					}
					
					if (sharable.Title != null && sharable.Title.length() > 0) {
						t.putString("name", sharable.Title);
					}
					if (sharable.ThumbCaption != null && sharable.ThumbCaption.length() > 0) {
						t.putString("caption", sharable.ThumbCaption);
					}
					if (sharable.StoryDetail != null && sharable.StoryDetail.length() > 0) {
						t.putString("description", sharable.StoryDetail);
					}
					mAsyncRunner.request("/me/photos", t, "POST", this, sharable);
				}
				break;
			}
		}
		
		@Override
		public boolean isAuth() {
			if (_fbClient == null) {
				return false;
			}
			// Means that we are authenticated! 
			if (_fbClient.isSessionValid()) {
				return true;
			}
			return false;
		}
		
		@Override
		public void login()
		{
			// Requests the permissions below; the result comes back through onComplete(Bundle),
			// onFacebookError, onError or onCancel. Without a context or client it reports
			// loginFail at once.
			if (_mContext != null && _fbClient != null) {
				_fbClient.authorize((Activity)_mContext, Permissions, this);
			}
			else {
				if (_AuthDelegate != null)
					_AuthDelegate.loginFail(this.PlatformName());
			}
		}
		
		@Override
		public void logout()
		{
			// The stored token keys are removed so a later setApiKeys cannot restore this session.
			// If the SDK logout throws, the stack trace is printed, the preferences are left as
			// they were and no delegate is told.
			try {
				_fbClient.logout(_mContext);
				_mContext.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE).edit()
						.remove(PrefKeyAccessToken())
						.remove(PrefKeyAccessTokenExpire())
						.commit();
				if (_AuthDelegate != null)
					_AuthDelegate.logoutSuccess(PlatformName());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void setApiKeys(String key, String secret, String extra) {
			// Each call builds a new client, dropping any session held by the previous one;
			// _mContext must already be set because the preferences are read through it.
			_fbClient = new Facebook(key);
			
			// Restore a previously saved session
			SharedPreferences prefs = _mContext.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
			String access_token = prefs.getString(PrefKeyAccessToken(), null);
			String expire_time = prefs.getString(PrefKeyAccessTokenExpire(), null);

			// A session is restored only when both keys exist; the expiry is parsed back from the
			// decimal string that onComplete(Bundle) writes, and a non-numeric value would throw
			// NumberFormatException.
			if(access_token != null && expire_time != null) {
				String __token = access_token;
				_fbClient.setAccessToken(__token);
				long __expire = Long.parseLong(expire_time);
				_fbClient.setAccessExpires(__expire);
			}
		}
		
		/**
		 * Permissions asked for in the login dialog.
		 */
		private final String[] Permissions = {
			"publish_stream",
			"read_stream",
			"offline_access"
			};
		
		/**
		 * Null until setApiKeys runs; isAuth, login and share all check it.
		 */
		Facebook _fbClient;
		
		/**
		 * Keys carry the platform name, e.g. "ZalveRa:AccessToken:facebook", so several
		 * plugins can share the one PREFNAME file.
		 */
		private String PrefKeyAccessToken()
		{
			return String.format("ZalveRa:AccessToken:%s", PlatformName());
		}
		
		private String PrefKeyAccessTokenExpire()
		{
			// Same scheme as the token key, giving "ZalveRa:TokenExpire:facebook".
			return String.format("ZalveRa:TokenExpire:%s", PlatformName());
		}
		
		/**
		 * A result without post_id is treated as a finished login. The SDK already holds the new
		 * token and expiry, so they are read back, written to preferences and committed before the
		 * delegate hears of success; then the pending share is resent and the profile chain
		 * starts. Any exception is only printed, and the steps after it are skipped.
		 */
		public void onComplete(Bundle values) {
			if (!values.containsKey("post_id")) {
				//-- Token acquisition
				try {
					String __token = _fbClient.getAccessToken();
					// Stored as a decimal string so setApiKeys can turn it back into a long with
					// Long.parseLong.
					String __expire = String.format("%d", _fbClient.getAccessExpires());
					
					SharedPreferences prefs = _mContext.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
		            SharedPreferences.Editor  editor = prefs.edit();
		            editor.putString(PrefKeyAccessToken(), __token);
		            editor.putString(PrefKeyAccessTokenExpire(), __expire);
		            editor.commit();
		            
					if (_AuthDelegate != null) {
						_AuthDelegate.loginSuccess(this.PlatformName(), __token, __expire);
					}
					
					// Restart last sharing job
					if (_lastSharingObject != null) {
						share(_lastSharingObject);
					}
					
					getMyInfo();
				} catch(Exception p) {
					System.out.println(p.getMessage());
				}
			}
			else {
				Log.e("MetalRain", "Push unknown");
			}
		}
		
		/**
		 * Both dialog failure paths report loginFail; onCancel below only logs, so no delegate is
		 * told when the user cancels.
		 */
		public void onFacebookError(FacebookError e) {
			if (_AuthDelegate != null)
	            _AuthDelegate.loginFail(this.PlatformName());
			Log.e("MetalRain", "fbFAILURE " + e.getMessage());
	    }
		
		public void onError(DialogError e) {
			if (_AuthDelegate != null)
	            _AuthDelegate.loginFail(this.PlatformName());
			Log.e("MetalRain", "FAILURE " + e.getMessage());
	    }
		
		public void onCancel() {
			Log.e("FBRequest", "onCancel");
		}
		
		/**
		 * Delegates are called on the thread that delivers the reply, which is given a Looper
		 * first.
		 */
		@Override
		public void onComplete(String response, Object state) {
			/* String response is a JSON string */
			Looper.prepare();
			
			// The pending post is cleared before parsing so a later login does not resend it. A
			// missing "id" makes getString throw, which is reported as sharingFail with the
			// parser's message; an empty id calls neither delegate method.
			if (state != null && state instanceof OscSharable) {
				_lastSharingObject = null;
				OscSharable __obj = (OscSharable)state;
				try {
					JSONObject user = new JSONObject(response);
					String postId = user.getString("id");
					if (postId != null && postId.length() > 0) {
						if (_SharingDelegate != null) {
							_SharingDelegate.sharingSuccess(__obj, PlatformName(), postId);
						}
					}
				}
				catch (JSONException e)
				{
					if (_SharingDelegate != null) {
						_SharingDelegate.sharingFail(__obj, PlatformName(), e.getMessage());
					}
				}
			}
			else if (state != null && state instanceof String) {
				String __cmd = (String)state;
				if ("me".equals(__cmd)) {
					// If the factory returns null the chain stops here, so neither the friends
					// request nor userInfoDownloaded happens.
					_myself = FacebookMemberFactory.DefaultFactory().MemberFromJson(response);
					if (_myself != null) {
						AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(_fbClient);
						// Get all friends
						mAsyncRunner.request("/me/friends", this, "friends");
					}
				}
				else if ("friends".equals(__cmd)) {
					try {
						HashMap<String, String> __memberHash = new HashMap<String, String>();
						JSONObject jsonData = new JSONObject(response);

						// Builds an id-to-name map; entries lacking either key are skipped, a
						// duplicate id keeps the last name, and a reply without "data" gives an
						// empty map.
						if (jsonData.has("data")) {
							JSONArray jsonArray = jsonData.getJSONArray("data");
							for (int i = 0, l = jsonArray.length(); i < l; i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								if (jsonObject.has("id") && jsonObject.has("name")) {
									String id = jsonObject.getString("id");
									String name = jsonObject.getString("name");
									__memberHash.put(id, name);
								}
							}
						}

						if (_AuthDelegate != null) {
							_AuthDelegate.userInfoDownloaded(_myself, __memberHash);
						}
					} catch (JSONException e) {
						// Printed, then the auth delegate gets an empty friends map.
						e.printStackTrace();
						if (_AuthDelegate != null) {
							_AuthDelegate.userInfoDownloaded(_myself, new HashMap<String, String>());
						}
					}
				}
			}
		}

		@Override
		public void onIOException(IOException e, Object state) {
			// Each of the four request-error callbacks reports to the sharing delegate, passing
			// the sharable when the state is one and null otherwise; failed /me or /me/friends
			// requests therefore also reach the sharing delegate, with a null object.
			if (state instanceof OscSharable) {
				OscSharable __obj = (OscSharable)state;
				if (_SharingDelegate != null) {
					_SharingDelegate.sharingFail(__obj, PlatformName(), e.getMessage());
				}
			}
			else {
				if (_SharingDelegate != null) {
					_SharingDelegate.sharingFail(null, PlatformName(), e.getMessage());
				}
			}
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e, Object state) {
			if (state instanceof OscSharable) {
				OscSharable __obj = (OscSharable)state;
				if (_SharingDelegate != null) {
					_SharingDelegate.sharingFail(__obj, PlatformName(), e.getMessage());
				}
			}
			else {
				if (_SharingDelegate != null) {
					_SharingDelegate.sharingFail(null, PlatformName(), e.getMessage());
				}
			}
		}

		@Override
		public void onMalformedURLException(MalformedURLException e, Object state) {
			if (state instanceof OscSharable) {
				OscSharable __obj = (OscSharable)state;
				if (_SharingDelegate != null) {
					_SharingDelegate.sharingFail(__obj, PlatformName(), e.getMessage());
				}
			}
			else {
				if (_SharingDelegate != null) {
					_SharingDelegate.sharingFail(null, PlatformName(), e.getMessage());
				}
			}
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
			if (state instanceof OscSharable) {
				OscSharable __obj = (OscSharable)state;
				if (_SharingDelegate != null) {
					_SharingDelegate.sharingFail(__obj, PlatformName(), e.getMessage());
				}
			}
			else {
				if (_SharingDelegate != null) {
					_SharingDelegate.sharingFail(null, PlatformName(), e.getMessage());
				}
			}
		}
		
		@Override
		public String PlatformName() {
			// Matches the id SocialNetworkFactory uses for this wrapper and forms part of the
			// preference keys.
			return "facebook";
		}
		
	}
