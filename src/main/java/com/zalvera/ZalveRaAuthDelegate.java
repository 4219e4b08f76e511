/*
 * Callbacks a plugin uses to report login, logout, and the loaded profile together with an
 * id-to-name friends map.
 */
package com.zalvera;

import java.util.HashMap;

public interface ZalveRaAuthDelegate {		
	public void loginSuccess(String platform, String accessToken,
			String accessExpires);
	
	public void loginFail(String platform);

	public void logoutSuccess(String platform);

	public void userInfoDownloaded(ZalveRaMember myself,
			HashMap<String, String> friends);
	
}
