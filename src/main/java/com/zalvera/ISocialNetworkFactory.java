/*
 * Builds a ready plugin for a platform id and its API keys.
 */
package com.zalvera;

import android.content.Context;

public interface ISocialNetworkFactory {
	public ZalveRaPlugin getSocialNetwork(Context context, String platformId, String key, String secret,
			String extra);
}
