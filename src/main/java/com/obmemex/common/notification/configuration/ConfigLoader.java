/*
 * Loads the resource bundle named after this package plus ".config" once, when the class is first
 * used, and reads its values by key as strings, booleans or ints.
 */
package com.obmemex.common.notification.configuration;

import java.util.ResourceBundle;

public class ConfigLoader {
	private static final ResourceBundle config;

	static {
		String configName = ConfigLoader.class.getPackage().getName() + ".config";
		config = ResourceBundle.getBundle(configName);
	}

	public static String getString(String key){
		return config.getString(key);
	}

	public static boolean getBoolean(String key) {
		// Only the text "true", in any letter case, gives true; any other value gives false.
		return config.getString(key).equalsIgnoreCase("true");
	}

	/**
	 * Returns 0 when the key is missing or its value is not an integer, because both exceptions
	 * are thrown inside the try and only printed.
	 */
	public static int getInt(String key) {
		int ret = 0;
		try{
			ret = Integer.parseInt(config.getString(key));
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return ret;
	}
}
