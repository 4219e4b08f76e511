/*
 * Keeps one plugin per platform name in a static map and forwards every call to the real plugin
 * that SocialNetworkFactory builds. Create returns the cached instance for a platform it has
 * already seen and ignores the context, keys and delegates passed in that later call. Delegates
 * are not handed straight to the real plugin: it receives the inner forwarding delegates, which
 * call whatever delegates are stored here, so setting a new delegate later redirects callbacks
 * without touching the real plugin.
 */
package com.zalvera;

import android.content.Context;

import java.util.HashMap;

public class LiveZalveRaPlugin implements ZalveRaPlugin {

	/**
	 * Keyed by platform string, shared by the whole process, and entries are never removed.
	 */
	private static HashMap<String, LiveZalveRaPlugin> oscInstances = new HashMap<String, LiveZalveRaPlugin>();
	ZalveRaPlugin _realPlugin = null;
	LiveAuthDelegate _LiveD = new LiveAuthDelegate();
	LiveShareDelegate _LiveS = new LiveShareDelegate();
	private LiveZalveRaPlugin() {
	}
	
	static public LiveZalveRaPlugin Create(
			Context context,
			String platform,
			String key, String secret, String extra,
			ZalveRaAuthDelegate aDel,
			ZalveRaSharingDelegate sDel)
	{
		if (oscInstances.containsKey(platform)) {
			return oscInstances.get(platform);
		}
		
		LiveZalveRaPlugin instance = new LiveZalveRaPlugin();		
		// The factory returns null for an unknown platform, and the syncContext call below would
		// then throw NullPointerException, so Create needs a platform the factory knows.
		instance._realPlugin = SocialNetworkFactory.DefaultFactory().getSocialNetwork(context, platform, key, secret, extra);
		instance.syncContext(context);
		
		// With a null delegate the forwarder is never installed, so the real plugin keeps no
		// delegate and the forwarder never calls a null target.
		if (aDel != null) {
			instance.setAuthDelegate(aDel);
		}
		
		if (sDel != null) {
			instance.setSharingDelegate(sDel);
		}
		
		oscInstances.put(platform, instance);
		return instance;
	}

	@Override
	public void setApiKeys(String key, String secret, String extra) {
		_realPlugin.setApiKeys(key, secret, extra);
	}

	@Override
	public void syncContext(Context activityContext) {
		_realPlugin.syncContext(activityContext);
	}

	@Override
	public void share(OscSharable sharableObject) {
		_realPlugin.share(sharableObject);
	}

	@Override
	public String PlatformName() {
		return _realPlugin.PlatformName();
	}


	@Override
	public boolean isAuth() {
		return _realPlugin.isAuth();
	}

	@Override
	public void getMyInfo() {
		_realPlugin.getMyInfo();
	}

	@Override
	public void getUserInfo(String commaSepMemberIds) {
		_realPlugin.getUserInfo(commaSepMemberIds);		
	}

	@Override
	public void login() {
		_realPlugin.login();
	}

	@Override
	public void logout() {
		_realPlugin.logout();		
	}

	private class LiveAuthDelegate implements ZalveRaAuthDelegate {
		@Override
		public void loginSuccess(String platform, String accessToken,
				String accessExpires) {
			// Each forwarder calls the delegate held in the outer instance at call time.
			_authDelegate.loginSuccess(platform, accessToken, accessExpires);
		}

		@Override
		public void loginFail(String platform) {
			_authDelegate.loginFail(platform);
		}

		@Override
		public void logoutSuccess(String platform) {
			_authDelegate.logoutSuccess(platform);
		}

		@Override
		public void userInfoDownloaded(ZalveRaMember myself,
				HashMap<String, String> friends) {
			_authDelegate.userInfoDownloaded(myself, friends);
		}		
	}
	
	private class LiveShareDelegate implements ZalveRaSharingDelegate {

		@Override
		public void sharingSuccess(OscSharable o, String platform, String postId) {
			_shareDelegate.sharingSuccess(o, platform, postId);
		}

		@Override
		public void sharingFail(OscSharable o, String platform,
				String errorCode) {
			_shareDelegate.sharingFail(o, platform, errorCode);			
		}		
	}

	ZalveRaAuthDelegate _authDelegate;
	@Override
	public void setAuthDelegate(ZalveRaAuthDelegate delegate) {
		_authDelegate = delegate;
		_realPlugin.setAuthDelegate(_LiveD);
	}

	ZalveRaSharingDelegate _shareDelegate;
	@Override
	public void setSharingDelegate(ZalveRaSharingDelegate delegate) {
		_shareDelegate = delegate;
		_realPlugin.setSharingDelegate(_LiveS);		
	}

	public static void setApiKey(String apiKeyAppKey, String appSecret) {
		
	}
}
