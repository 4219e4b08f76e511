package com.zalvera;

import android.content.Context;

public interface ZalveRaPlugin {
	/**
	 * Keys inside this file carry the platform name, so plugins do not overwrite each other.
	 */
	public static String PREFNAME = "ZalveRaPref";

	public boolean isAuth();
	
	/**
	 * This will automatically switch to authentication page if not logged in. SyncContext must do before
	 * using login and share.
	 * @param sharable
	 */
	public void share(OscSharable sharable);
	
	/**
	 * This will automatically switch to authentication page if not logged in. SyncContext must do before
	 * using login and share.
	 */
	public void login();
	
	/**
	 * This will auto trigger the response method.
	 */
	public void logout();
	
	/**
	 * FacebookWrapper also restores a saved session here, so syncContext must be called before
	 * this.
	 */
	public void setApiKeys(String key, String secret, String extra);
	
	/**
	 * Requests the information of the given members.
	 * @param commaSepMemberIds
	 */
	public void getUserInfo(String commaSepMemberIds);
	
	/**
	 * Automatically login if not yet.
	 */
	public void getMyInfo();
	
	/**
	 * To get the platform name in string.
	 * @return the platform name
	 */
	public String PlatformName();

	public void setAuthDelegate(ZalveRaAuthDelegate delegate);

	public void setSharingDelegate(ZalveRaSharingDelegate delegate);
	
	/**
	 * Login casts this to Activity, so pass an Activity.
	 */
	public void syncContext(Context activityContext);
}
