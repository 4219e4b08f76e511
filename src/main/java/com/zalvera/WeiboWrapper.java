/*
 * Connects the app's plugin interface to the Weibo API, covering login, token persistence, sharing
 * and user lookup. syncContext must run before setApiKeys, because setApiKeys reads a saved token
 * and expiry through the context and installs them on the Weibo object. login opens the authorize
 * dialog. AuthDialogListener.onComplete saves the new token and reports it, then replays any share
 * that was waiting for login. share trims the title and message to a 140-byte budget, then posts
 * through the SDK or through a raw HTTPS form POST, and reports the outcome to the sharing
 * delegate.
 */
package com.zalvera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.weibo.net.AccessToken;
import com.weibo.net.DialogError;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboWrapper implements ZalveRaPlugin {

	/**
	 * Both delegates are optional, and every callback checks them for null first, so events are
	 * dropped while they are unset.
	 */
	private ZalveRaAuthDelegate _AuthDelegate;
	private ZalveRaSharingDelegate _SharingDelegate;

	Context _mContext;

	/**
	 * Every request, the session check and the token go through this one object; setApiKeys,
	 * onComplete and logout all replace its token.
	 */
	Weibo mWeibo = Weibo.getInstance();
	private String _consumer_secret;
	private String _redirect_uri;

	/**
	 * The token and its expiry are kept as strings in a private preference store. onComplete
	 * writes them and setApiKeys reads them back.
	 */
	private static final String PreferenceStoreName = "oscTokenStore";
	private static final String PreferenceNameToken = "weiboTokenValue";
	private static final String PreferenceNameExpire = "weiboTokenExpire";

	private class GetUserInfoTask extends AsyncTask<String, Integer, Void> {

		/**
		 * Handles each id in turn. A null id means the signed-in user, whose uid is fetched first;
		 * if that response has no "uid", the id is skipped. Any WeiboException or JSONException
		 * ends the whole batch after printing, and the delegate is not told.
		 */
		protected Void doInBackground(String... UserIDs) {

			try {
				for(String id : UserIDs)
				{
					String uid = id;
					if (id == null) {
						String jsonUid = mWeibo.request(_mContext, SECURE_SERVER + "account/get_uid.json", new WeiboParameters(), "GET", mWeibo.getAccessToken());
						JSONObject jsonobj = new JSONObject(jsonUid);

						if (jsonobj.has("uid")) {
							uid = jsonobj.getString("uid");

						}
					}

					if (uid != null) {
						WeiboParameters params = new WeiboParameters();
						params.add("uid", uid);
						String jsonUserInfo = mWeibo.request(_mContext, SECURE_SERVER + "users/show.json", params, "GET", mWeibo.getAccessToken());
						ZalveRaMember mine = WeiboMemberFactory.DefaultFactory()
								.MemberFromJson(jsonUserInfo);

						WeiboParameters friendParam = new WeiboParameters();
						friendParam.add("uid", uid);
						HashMap<String, String> friendlist = new HashMap<String, String>();

						// Friends are paged 180 at a time. Paging stops when next_cursor is 0 or
						// not below total_number, or when a page lacks "users" or "next_cursor"
						// (cursor -1). For example, total 400 gives cursors 0, then 180, then 360,
						// and stops if the next cursor is 0.
						int cursor = 0, total_number = 0;
						do {
							friendParam.add("count", "180");
							friendParam.add("cursor", "" + cursor);
							String jsonFriends = mWeibo.request(_mContext, SECURE_SERVER + "friendships/friends.json", friendParam, "GET",
									mWeibo.getAccessToken());
							JSONObject friendObj = new JSONObject(jsonFriends);
							if (friendObj.has("users") && friendObj.has("next_cursor")) {
								JSONArray users = friendObj.getJSONArray("users");

								for (int i = 0; i < users.length(); i++) {
									JSONObject user = users.getJSONObject(i);
									String name = user.getString("screen_name");
									// The map is keyed by the decimal id, so an id that appears on
									// two pages keeps the later name.
									friendlist.put(String.format("%d", user.getLong("id")), name);
								}
								cursor = friendObj.getInt("next_cursor");
								total_number = friendObj.getInt("total_number");
								// In a do-while, continue jumps to the loop condition, so the
								// cursor values just read decide whether another page is fetched.
								continue;
							}
							cursor = -1;
						} while (cursor > 0 && cursor < total_number);

						if (_AuthDelegate != null)
							_AuthDelegate.userInfoDownloaded(mine, friendlist);
					}
				}

			} catch (WeiboException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Base of every endpoint used here. It is public, static and not final, so changing it
	 * redirects all later requests.
	 */
	static public String SECURE_SERVER = "https://api.weibo.com/2/";

	@Override
	public void setApiKeys(String consumer_key, String consumer_secret, String redirect_uri) {
		_consumer_secret = consumer_secret;
		mWeibo.setupConsumerConfig(consumer_key, consumer_secret);
		mWeibo.setRedirectUrl(redirect_uri);
		_redirect_uri = redirect_uri;

		// _mContext must already be set by syncContext. A token is restored only when both the
		// token and the expiry were saved.
		SharedPreferences pref = _mContext.getSharedPreferences(PreferenceStoreName, Activity.MODE_PRIVATE);
		String token = pref.getString(PreferenceNameToken, null);
		String expire = pref.getString(PreferenceNameExpire, null);
		if (token != null && expire != null) {
			AccessToken accessToken = new AccessToken(token, _consumer_secret);
			accessToken.setExpiresIn(expire);
			mWeibo.setAccessToken(accessToken);
		}
	}

	@Override
	public void syncContext(Context context) {
		_mContext = context;
	}

	/**
	 * A share that is waiting for login. onComplete sends it after authorization succeeds.
	 */
	OscSharable _lastSharingObject;

	@Override
	public void share(OscSharable content) {
		if (mWeibo == null || _mContext == null) {
			if (_SharingDelegate != null)
				_SharingDelegate.sharingFail(content, PlatformName(), "API not initialized");
			return;
		}

		// The content is stored before the auth check so that a login started here can resume it.
		// It is cleared once authorized, so the replay in onComplete does not send it twice.
		_lastSharingObject = content;
		if (!isAuth()) {
			login();
			return;
		}

		HttpsURLConnection con = null;
		_lastSharingObject = null;
		// Byte budget for the status text. For example, a 20-byte title leaves 120 bytes, so a
		// 130-byte message is cut to 116 bytes plus "...". A 150-byte title is cut to 136 bytes
		// plus "..." and no message follows.
		int length = 140;
		try {
			StringBuilder builder = new StringBuilder();

			// The content's Url is replaced by the shortened form, so the caller's object changes
			// even if posting fails.
			content.Url = BitLy.ShortenURL(content.Url);
			if (content.Title != null && content.Title.length() > 0) {
				int valueLength = Utf8Length(content.Title);
				if (valueLength > length) {
					builder.append(Utf8Cut(content.Title, length - 4));
					builder.append("...");
					// The cut title takes the whole budget, so no message follows it.
					length = 0;
				} else {
					builder.append(content.Title);
					builder.append("\r\n");
					length -= valueLength;
				}
			}

			if (length == 0) {
				// no bytes left for the message
			} else if (Utf8Length(content.Message) > length) {
				builder.append(Utf8Cut(content.Message, length - 4));
				builder.append("...");
			} else {
				builder.append(content.Message);
			}

			switch (content.Type()) {
				case PlainText: {
					WeiboParameters params = new WeiboParameters();
					params.add("status", builder.toString());

					// The optional CustomId is sent as a one-element JSON array in the annotations
					// field.
					if (content.CustomId != null) {
						JSONArray tid = new JSONArray();
						tid.put(content.CustomId);
						params.add("annotations", URLEncoder.encode(tid.toString()));
					}

					String jsonShare = mWeibo.request(_mContext, SECURE_SERVER + "statuses/update.json", params, "POST", mWeibo.getAccessToken());

					JSONObject jsonobj = new JSONObject(jsonShare);
					// If the response has no "id", getString throws, and the catch reports this as
					// a sharing failure.
					String post_id = jsonobj.getString("id");

					if (post_id != null) {
						if (_SharingDelegate != null)
							_SharingDelegate.sharingSuccess(content, PlatformName(), post_id);
					}
					break;
				}
				case ShortLinkedMessage:
				case FullLinkedMessage: {
					StringBuilder sb = new StringBuilder();
					// The form body is built by hand because this path uses a plain
					// HttpsURLConnection instead of the SDK request. Every value goes through
					// URLEncoder, whose output is ASCII, so sb.length() is also the byte count
					// sent as Content-Length.
					sb.append("source").append("=").append(URLEncoder.encode(Weibo.getAppKey())).append("&");
					sb.append("access_token").append("=").append(URLEncoder.encode(mWeibo.getAccessToken().getToken())).append("&");
					sb.append("status").append("=").append(URLEncoder.encode(builder.toString())).append("&");
					sb.append("url").append("=").append(URLEncoder.encode(content.Url));

					if (content.CustomId != null) {
						sb.append("&").append("annotations").append("=");
						JSONArray tid = new JSONArray();
						tid.put(content.CustomId);
						sb.append(URLEncoder.encode(tid.toString()));
					}

					URL url = new URL(SECURE_SERVER + "statuses/upload_url_text.json");
					con = (HttpsURLConnection) url.openConnection();
					con.setUseCaches(false);
					con.setDoInput(true);
					con.setDoOutput(true);

					String RequestMethod = "POST";

					con.setRequestMethod(RequestMethod);

					con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					con.setRequestProperty("Content-Language", "zh-CN");
					con.setRequestProperty("Content-Length", "" + sb.length());
					con.setInstanceFollowRedirects(true);

					OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
					wr.write(sb.toString());
					wr.flush();

					BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
					StringBuilder response = new StringBuilder();
					while (true) {
						String line = reader.readLine();
						if (line == null)
							break;
						else
							response.append(line);
					}
					wr.close();
					reader.close();

					String resp = response.toString();
					JSONObject jsonobj = new JSONObject(resp);
					String post_id = jsonobj.getString("id");

					if (post_id != null) {
						if (_SharingDelegate != null)
							_SharingDelegate.sharingSuccess(content, PlatformName(), post_id);
					}

					break;
				}
				// PhotoUpload and other types make no request, and neither delegate callback
				// fires.
				case PhotoUpload:
					break;
				default:
					break;

			}
		} catch (Exception e) {
			// The connection only exists on the linked-message path and may have no error stream
			if (con != null && con.getErrorStream() != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getErrorStream()));
				StringBuilder response = new StringBuilder();
				try {
					while (true) {
						String line = reader.readLine();
						if (line == null)
							break;
						else
							response.append(line);
					}
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			// The failure reason is the exception's message, which may be null.
			if (_SharingDelegate != null)
				_SharingDelegate.sharingFail(content, PlatformName(), e.getMessage());
		}
	}

	/**
	 * Computes the UTF-8 byte length without encoding. A high surrogate counts as 4 bytes and
	 * skips its low half. For example, "aé中" gives 1 + 2 + 3 = 6.
	 */
	private int Utf8Length(CharSequence sequence) {
		int count = 0;
		for (int i = 0, len = sequence.length(); i < len; i++) {
			char ch = sequence.charAt(i);
			if (ch <= 0x7F) {
				count++;
			} else if (ch <= 0x7FF) {
				count += 2;
			} else if (Character.isHighSurrogate(ch)) {
				count += 4;
				++i;
			} else {
				count += 3;
			}
		}
		return count;
	}

	// Returns the leading part of ss that fits into the given number of encoded bytes
	public String Utf8Cut(String ss, int length) {
		// The lead-byte checks below assume the default charset produces UTF-8. Lengths longer
		// than the text are clamped, so Utf8Cut("ab", 5) returns "ab".
		byte bb[] = ss.getBytes();

		if (bb.length < length) {
			length = bb.length;
		}

		int offset = 0;
		int characterCount = 0;
		boolean surrogate = false;

		boolean singleByte = false;
		boolean doubleByte = false;
		boolean tripleByte = false;

		while (offset < length) {
			// The surrogate flag from the previous lead byte adds an extra char, because a 4-byte
			// sequence is two Java chars. For example, Utf8Cut("abcdef", 4) stops after four
			// single bytes and returns "abcd".
			characterCount += surrogate ? 2 : 1;
			singleByte = (bb[offset] & 0x80) == 0;
			doubleByte = (bb[offset] & 0xE0) == 0xC0;
			tripleByte = (bb[offset] & 0xF0) == 0xE0;
			surrogate = !(singleByte || doubleByte || tripleByte);

			if (singleByte) {
				offset++;
			} else if (doubleByte) {
				offset += 2;
			} else if (tripleByte) {
				offset += 3;
			} else {
				offset += 4;
			}
		}
		return ss.substring(0, characterCount);
	}

	@Override
	public boolean isAuth() {
		return mWeibo.isSessionValid();
	}

	@Override
	public void login() {
		// The redirect URL given to setApiKeys is kept; without one the fixed URL is used.
		mWeibo.setRedirectUrl(_redirect_uri != null ? _redirect_uri : "http://callback.example");
		// The context must be an Activity, or this cast throws ClassCastException.
		mWeibo.authorize((Activity) _mContext, new AuthDialogListener());
	}

	class AuthDialogListener implements WeiboDialogListener {

		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");

			// The token and expiry are saved before they are installed, so a later setApiKeys call
			// can restore the session after a restart.
			SharedPreferences pref = _mContext.getSharedPreferences(PreferenceStoreName, Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(PreferenceNameToken, token);
			editor.putString(PreferenceNameExpire, expires_in);
			editor.commit();

			AccessToken accessToken = new AccessToken(token, _consumer_secret);
			accessToken.setExpiresIn(expires_in);
			mWeibo.setAccessToken(accessToken);

			if (_AuthDelegate != null)
				_AuthDelegate.loginSuccess(PlatformName(), token, expires_in);
			// A pending share and getMyInfo run only when the context is an Activity, and they run
			// on a thread of their own, since share makes its requests on the calling thread.
			if (_mContext instanceof Activity)
				new Thread(new Runnable() {
					public void run() {
						if (_lastSharingObject != null)
							share(_lastSharingObject);
						getMyInfo();
					}
				}).start();
		}

		@Override
		public void onError(DialogError e) {
			if (_AuthDelegate != null)
				_AuthDelegate.loginFail(PlatformName());
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onWeiboException(WeiboException e) {
			if (_AuthDelegate != null)
				_AuthDelegate.loginFail(PlatformName());
		}

	}

	@Override
	public void logout() {

		// Removes every WebView cookie held by the app, not only those of the API, then drops the
		// in-memory token.
		CookieSyncManager.createInstance(_mContext);
		CookieManager cookieManager = CookieManager.getInstance();

		cookieManager.removeAllCookie();
		mWeibo.setAccessToken(null);
		if (_AuthDelegate != null)
			_AuthDelegate.logoutSuccess(PlatformName());
	}

	@Override
	public void setAuthDelegate(ZalveRaAuthDelegate delegate) {
		_AuthDelegate = delegate;
	}

	@Override
	public void setSharingDelegate(ZalveRaSharingDelegate delegate) {
		_SharingDelegate = delegate;
	}

	@Override
	public String PlatformName() {
		return "weibo";
	}

	@Override
	public void getMyInfo() {
	}
	
	@Override
	public void getUserInfo(String UserIDs)
	{
	}

}
