/*
 * Gathers device identifiers and build properties into one static map that is shared by every
 * caller. syncContext first tries to switch to another package's context so that package's shared
 * preferences are read, and falls back to the given context if the package is missing. It then
 * adds the stored id, the telephony device id, the Wi-Fi MAC and the Build fields. getFullUdids
 * returns that same map, so it stays empty until syncContext has run. Keys are only ever added or
 * overwritten, never removed.
 */
package net.raltalio.fulludid;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.HashMap;

/**
 * Collects device identifiers and build properties into a shared map.
 */
public class OpenUDID {

	/**
	 * Preference file and key under which a previously stored id is read.
	 */
	public static final String PREF_KEY = "fulludid";
	public static final String PREFS_NAME = "fulludid_prefs";

	public static final String HashKeyAndroidID = "androidid";
	public static final String HashKeyBT = "bluetooth";
	public static final String HashKeyWIFI = "wifi";
	public static final String HashKeyOpenUDID = "openudid";
	public static final String HashKeyIMEI = "imei";

	private static final boolean _IncludeBlueTooth = false;
	private static final boolean _IncludeImei = true;

	/**
	 * The map is static, so repeated syncContext calls overwrite keys in place and keep old values
	 * whose source now returns null.
	 */
	private static HashMap<String, String> allIds = new HashMap<String, String>();

	/**
	 * Fills the id map. Falls back to the given context when the OpenUDID
	 * package is not installed.
	 */
	public static void syncContext(Context context) {

		// If the package exists, its context replaces the argument, so the preferences read below
		// come from that package's storage; if it is missing, the exception is ignored and the
		// caller's context is used.
		try {
			context = context.createPackageContext(
					"net.raltalio.android", Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
		}

		SharedPreferences sp = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		// A null default means that when the key is absent, no openudid entry is added.
		String UDID_last = sp.getString(PREF_KEY, null);

		if (UDID_last != null) {
			allIds.put(HashKeyOpenUDID, UDID_last);
		}

		{
			// ////////////////////////////////////////////////////////
			// imei Id
			// ////////////////////////////////////////////////////////
			String imeiId = getImeiId(context);
			if (imeiId != null) {
				allIds.put(HashKeyIMEI, imeiId);
			}
		}

		// ////////////////////////////////////////////////////////
		// WIFI MAC address
		// ////////////////////////////////////////////////////////
		{
			String wifiId = getWifiId(context);
			if (wifiId != null) {
				allIds.put(HashKeyWIFI, wifiId);
			}
		}

		allIds.put("BuildBRAND", Build.BRAND);
		allIds.put("BuildPRODUCT", Build.PRODUCT);
		allIds.put("BuildDEVICE", Build.DEVICE);
		allIds.put("BuildVERSIONRELEASE", Build.VERSION.RELEASE);
		allIds.put("BuildID", Build.ID);
		allIds.put("BuildVERSIONINCREMENTAL", Build.VERSION.INCREMENTAL);

		allIds.put("BuildTYPE", Build.TYPE);
		allIds.put("BuildTAGS", Build.TAGS);
		// Build.TIME is a long number of milliseconds; formatting it as a decimal string keeps
		// every value in the map a String.
		allIds.put("BuildTIME", String.format("%d", Build.TIME));

		allIds.put("BuildDISPLAY", Build.DISPLAY);
		allIds.put("BuildHOST", Build.HOST);
		allIds.put("BuildMANUFACTURER", Build.MANUFACTURER);
		allIds.put("BuildMODEL", Build.MODEL);
	}

	/**
	 * Returns the static map itself rather than a copy, so changes made by callers affect every
	 * other caller.
	 */
	public HashMap<String, String> getFullUdids() {
		return allIds;
	}

	/**
	 * Returns the device id from the telephony service, or null if it is not
	 * available.
	 */
	private static String getImeiId(Context context) {

		String ret = null;
		try {
			// Any exception, such as a missing permission or an absent telephony service, becomes
			// null, and syncContext then skips the imei key.
			ret = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
		} catch (Exception ex) {
			ret = null;
		}
		return ret;
	}

	private static String getBlueToothId() {

		String ret = null;
		try {
			ret = BluetoothAdapter.getDefaultAdapter().getAddress();
		} catch (Exception ex) {
			ret = null;
		}
		return ret;
	}

	private static String getWifiId(Context context) {

		String ret = null;

		try {
			// Failures become null in the same way, and the wifi key is skipped.
			ret = ((WifiManager) context
					.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
					.getMacAddress();
		} catch (Exception ex) {
			ret = null;
		}
		return ret;
	}

}
