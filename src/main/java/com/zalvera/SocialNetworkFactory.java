/*
 * Maps a platform id to a new plugin, syncing the context before setting keys, since key setup may
 * read stored tokens through it. DefaultFactory lazily creates one shared instance.
 */
package com.zalvera;

import android.content.Context;

public class SocialNetworkFactory implements ISocialNetworkFactory {

	private static SocialNetworkFactory _defaultFactory;
	
	public static SocialNetworkFactory DefaultFactory()
	{
		if (_defaultFactory == null) {
			_defaultFactory = new SocialNetworkFactory();
		}
		return _defaultFactory;
	}
	
	public ZalveRaPlugin getSocialNetwork(
			Context context, 
			String platformId,
			String key, String secret, String extra) {
		
		ZalveRaPlugin plugin;
		if ("twitter".equals(platformId)) {
			plugin = new TwitterWrapper();
		}
		else if ("facebook".equals(platformId)) {
			plugin = new FacebookWrapper();
		}
		else if ("weibo".equals(platformId)) {
			plugin = new WeiboWrapper();
		}
		else{
			// Unknown ids give null with nothing synced.
			return null;
		}

		plugin.syncContext(context);
		plugin.setApiKeys(key, secret, extra);
		return plugin;
	}

}
