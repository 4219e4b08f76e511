package com.obmemex.common.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.obmemex.android.device.DeviceInfo;
import com.obmemex.common.notification.configuration.AppSettings;
import com.obmemex.common.notification.eventlistener.NotificationDialogOnCancelButtonClickListener;
import com.obmemex.common.notification.eventlistener.NotificationDialogOnViewButtonClickListener;
import com.obmemex.common.notification.eventlistener.ReceiveNotificationListener;
import com.obmemex.common.notification.gcm.GCMRegistrationHelper;
import com.obmemex.common.notification.log.PLog;
import com.obmemex.java.http.HttpRequest;
import com.obmemex.java.serialization.Serializer;

import java.io.File;
import java.util.Calendar;

/**
 * This is a setting class. All notification service constants are including
 * here. For example: title, appid, icon, class for starting etc.
 * (see {@link AppPushSetting}).
 * 
 */
public class NotificationServiceSetting
{
	private static final String				TAG										= NotificationServiceSetting.class.getName();
	/**
	 * The one shared settings object. Every static accessor here reads or writes it, and
	 * loadServiceSetting and saveServiceSetting work on this same instance.
	 */
	private static final AppPushSetting		notificationServiceSetting				= new AppPushSetting();
	/**
	 * This is kept outside the shared settings object, so saveServiceSetting never writes it. It
	 * starts as Mapper.empty() rather than null.
	 */
	private static IMapper<String, Uri>		soundMapper								= Mapper.empty();
	/**
	 * Only the class name is stored, and it is also outside the saved settings object.
	 */
	private static String					CustomNotificationClass;
	private final static DeviceInfo			deviceInfo								= new DeviceInfo();

	/**
	 * The cache key used by getServerServiceSetting does not include the environment. Switching
	 * environments therefore does not drop settings cached within the last day.
	 */
	public final static void setEnvironment(AppSettings.Env env)
	{
		AppSettings.setEnvironment(env);
	}

	private final static String getPushSettingUrl()
	{
		return AppSettings.getPushServerFor(AppSettings.getEnvironment()) + "/AppPushSetting.asmx/GetAppPushSettingJSON";
	}

	protected static AppPushSetting getNotificationServiceSettingInstance()
	{
		return notificationServiceSetting;
	}

	public static String getCustomNotificationClass()
	{
		return CustomNotificationClass;
	}

	public static void registerCustomNotificationClass(Class<?> cls)
	{
		// A null class throws NullPointerException here.
		CustomNotificationClass = cls.getName();
	}

	/**
	 * Synchronized on the class, so concurrent callers cannot fetch and write the cache at the
	 * same time. Returns null on any failure, including network errors and JSON that cannot be
	 * deserialized.
	 */
	protected synchronized static AppPushSetting getServerServiceSetting(Context context)
	{
		try
		{
			// 86400000 ms = 24 * 60 * 60 * 1000, which is one day.
			String cachedString = NotificationPreferenceHelper.getCachedString(context, "AppPushSetting", 86400000L);
			String str;
			// Use the cached AppPushSetting if present (cache lifetime is one
			// day). Otherwise load it from the server and cache it when the
			// cache was empty and the content looks valid.
			if (cachedString == null || "".equals(cachedString))
			{
				Log.d(TAG, "appPushSetting expired, update setting from server");
				// An app ID must be registered first, because a null appId is concatenated as the
				// text "null".
				str = HttpRequest.getUrl(getPushSettingUrl() + "?appId=" + getAppId()).getContent();
			}
			else
			{
				PLog.d(context, TAG, "read appPushSetting from cache");
				str = cachedString;
			}
			System.out.println("test- json=" + str);
			// This runs before the cache write, so a response that fails to deserialize is never
			// stored.
			AppPushSetting eo = Serializer.deserializeJson(str,
					AppPushSetting.class);
			// The response is stored only when the cache read returned null and it contains
			// "APPID" in any letter case. This substring test is the only content check before
			// caching.
			if (cachedString == null && str != null)
			{
				if (str.toUpperCase().contains("APPID"))
				{
					NotificationPreferenceHelper.updateCachedString(context, "AppPushSetting", str);
				}
			}
			return eo;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Load the configuration file. By default, the file name is
	 * "/data/data/your.app.package.name/files/NotificationServiceSetting.ini"
	 * . After this method is invoked, {@link NotificationServiceSetting} and
	 * all its nested class will reside in memory space.
	 * 
	 * @param file
	 *            The config file.
	 * @return true for success. false for fail, such as file not found, file
	 *         format exception etc.
	 */
	public static boolean loadServiceSetting(File file)
	{
		try
		{
			// This fills the shared settings instance in place rather than replacing it.
			return Serializer.loadFile(file, notificationServiceSetting);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return false;

	}

	/**
	 * Save all members of {@link NotificationServiceSetting} to a config
	 * file. By default, the file name is
	 * "/data/data/your.app.package.name/files/NotificationServiceSetting.ini"
	 * . Errors such as file not found are printed and ignored.
	 * 
	 * @param file
	 *            The config file.
	 */
	public static void saveServiceSetting(File file)
	{
		try
		{
			Serializer.serializeToFile(file, notificationServiceSetting);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static boolean isInWorkingHour()
	{
		return isInWorkingHour(Calendar.getInstance());
	}

	public static boolean isInWorkingHour(Calendar c)
	{
		return true;
	}

	public static boolean getWatchdogOnOff()
	{
		return notificationServiceSetting.getWatchdogSetting().isWatchdogOnOff();
	}

	public static void setWatchdogOnOff(boolean onOff)
	{
		notificationServiceSetting.getWatchdogSetting().setWatchdogOnOff(onOff);
	}

	protected static ReceiveNotificationListener getReceivedNotificationListener()
	{
		return notificationServiceSetting.getReceivedNotificationListener();
	}

	/*
	 * receivedListener will be invoked when notification arrived after the
	 * notification dialog shown.
	 */
	public static void setReceivedNotificationListener(ReceiveNotificationListener receivedListener)
	{
		notificationServiceSetting.setReceivedNotificationListener(receivedListener);
	}

	protected static ReceiveNotificationListener getReceivedLastNotificationListener()
	{
		return notificationServiceSetting.getReceivedLastNotificationListener();
	}

	/*
	 * receivedListener will be invoked when notification arrived and will never
	 * show the notification dialog.
	 */
	public static void setReceivedLastNotificationListener(ReceiveNotificationListener lastReceivedNotificationListener)
	{
		notificationServiceSetting.setReceivedLastNotificationListener(lastReceivedNotificationListener);
	}

	public static void registerRemoteViewClass(final Class<?> remoteViewClass)
	{
		notificationServiceSetting.setRemoteViewClass(remoteViewClass); // Assign
																		// class.
	}

	protected static Class<?> getRemoteViewClass()
	{
		return notificationServiceSetting.getRemoteViewClass();
	}

	/**
	 * Static-only class; it is never instantiated.
	 */
	private NotificationServiceSetting()
	{
	}

	public static NotificationDialogOnViewButtonClickListener getNotificationDialogOnViewButtonClickListener()
	{
		return notificationServiceSetting.getNotificationDialogOnViewButtonClickListener();
	}

	public static void setNotificationDialogOnViewButtonClickListener(NotificationDialogOnViewButtonClickListener onViewListener)
	{
		notificationServiceSetting.setNotificationDialogOnViewButtonClickListener(onViewListener);
	}

	public static NotificationDialogOnCancelButtonClickListener getNotificationDialogOnCancelButtonClickListener()
	{
		return notificationServiceSetting.getNotificationDialogOnCancelButtonClickListener();
	}

	public static void setNotificationDialogOnCancelButtonClickListener(NotificationDialogOnCancelButtonClickListener onCancelListener)
	{
		notificationServiceSetting.setNotificationDialogOnCancelButtonClickListener(onCancelListener);
	}

	// Class name of the app's launcher activity.
	public static String mainClassNameFor(Context context)
	{
		// getLaunchIntentForPackage returns null when the package has no launcher activity, which
		// makes this line throw NullPointerException. init catches it.
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent()
				.getClassName();
	}

	// Setup normal configuration, which will not modify by developers.
	public static void init(Context context)
	{
		PLog.d(context, TAG, "NotificationServiceSetting.init");
		String mCN = null;
		try
		{
			// The ini file is loaded first, so the detected starting class and package name below
			// overwrite whatever it held. A missing or unreadable file only makes
			// loadServiceSetting return false, and init carries on.
			loadServiceSetting(context.getFileStreamPath("NotificationServiceSetting.ini"));
			mCN = mainClassNameFor(context);
			// If the launcher class cannot be found or loaded, the package name below is not set
			// either. The error is only logged.
			notificationServiceSetting.setStartingClass(Class.forName(mCN));
			notificationServiceSetting.setAppPackageName(context.getPackageName());
		}
		catch (Exception ex)
		{
			Log.e(TAG, "init:setClass: " + ex.toString() + ", where mCN = " + mCN);
		}

		try
		{
			// GCM support is set to true only when all three checks pass. Any exception from them
			// turns it off.
			GCMRegistrar.checkDevice(context);
			GCMRegistrar.checkManifest(context);
			GCMRegistrationHelper.checkGoogleAccount(context);
			notificationServiceSetting.getGcmSetting().setGCMSupport(true);
		}
		catch (Exception ex)
		{
			Log.e(TAG, "init:checkGCM: " + ex.toString());
			notificationServiceSetting.getGcmSetting().setGCMSupport(false);
		}
		// This runs even when both blocks above failed.
		deviceInfo.autoDetectInit(context);
	}

	/**
	 * Re-runs the device, manifest and account checks and stores the result. The no-argument
	 * overload only returns the last stored value.
	 */
	public static boolean isGCMSupport(Context context)
	{
		try
		{
			GCMRegistrar.checkDevice(context);
			GCMRegistrar.checkManifest(context);
			GCMRegistrationHelper.checkGoogleAccount(context);
			Log.d(TAG, "GCM Support");
			notificationServiceSetting.getGcmSetting().setGCMSupport(true);
		}
		catch (Exception e)
		{
			Log.d(TAG, "GCM Not Support");
			Log.d(TAG, e.toString());
			notificationServiceSetting.getGcmSetting().setGCMSupport(false);
		}
		return notificationServiceSetting.getGcmSetting().isGCMSupport();
	}

	public static boolean isGCMSupport()
	{
		return notificationServiceSetting.getGcmSetting().isGCMSupport();
	}

	public static DeviceInfo getDeviceInfo()
	{
		return deviceInfo;
	}

	public static DeviceInfo getDeviceInfoWithInit(Context context)
	{
		PLog.d(context, TAG, "getDeviceInfoWithInit");
		// Whenever deviceInfo reports it is not initialized, the full init runs again. That
		// includes reloading the ini file and repeating the GCM checks.
		if (deviceInfo == null || !deviceInfo.isInited())
			NotificationServiceSetting.init(context);
		return deviceInfo;
	}

	/**
	 * Register Starting Class from lazy initialization.
	 */
	public static void registerStartingClass(String StartingClassName) throws Exception
	{
		// Throws ClassNotFoundException when the name cannot be resolved, and nothing is
		// registered in that case.
		registerStartingClass(Class.forName(StartingClassName));
	}

	/**
	 * Register Starting Class as default intent.
	 */
	public static void registerStartingClass(Class<?> StartingClass)
	{
		notificationServiceSetting.setStartingClass(StartingClass);
	}

	/**
	 * Register ServiceClass from lazy initialization.
	 */
	public static void registerServiceClass(String ServiceClassName) throws Exception
	{
		registerServiceClass(Class.forName(ServiceClassName));
	}

	/**
	 * Register ServiceClass.
	 */
	public static void registerServiceClass(Class<?> ServiceClassName)
	{
		notificationServiceSetting.setServiceClass(ServiceClassName);
	}

	protected static Class<?> getServiceClass()
	{
		return notificationServiceSetting.getServiceClass();
	}

	protected static Class<?> getDialogClass()
	{
		// Always the same activity. It is not read from the settings object.
		return NotificationDialogActivity.class;
	}

	/**
	 * All setting such as timeinterval and icon will be retrieved from server
	 * by appId.
	 */
	public static void registerAppId(String appId)
	{
		notificationServiceSetting.setAppId(appId);
	}

	public static String getAppId()
	{
		return notificationServiceSetting.getAppId();
	}

	public static String getAppPackageName()
	{
		return notificationServiceSetting.getAppPackageName();
	}

	/**
	 * @return get the time interval of the watchdog heartbeat.
	 */
	public static int getTimeInterval()
	{
		return notificationServiceSetting.getWatchdogSetting().getTimeInterval();
	}

	/**
	 * set the time interval of the watchdog heartbeat.
	 */
	public static void setTimeInterval(int ti) // Set Periodic time for
												// heartbeat.
	{
		notificationServiceSetting.getWatchdogSetting().setTimeInterval(ti);
	}

	protected static Class<?> getStartingClass() // Get starting class for
													// clicking notification. It
													// will launch the
													// startingClass by default.
	{
		return notificationServiceSetting.getStartingClass();
	}

	protected static Class<?> getStartingClass(Context context) // Get starting
																// class for
																// clicking
																// notification.
																// It will
																// launch the
																// startingClass
																// by default.
	{
		return notificationServiceSetting.getStartingClass(context);
	}

	public static String getTickerText() // Get the ticker text for
											// notification.
	{
		return notificationServiceSetting.getTickerText();
	}

	public static void setTickerText(String tickerText) // Set the ticker text
														// for notification.
	{
		notificationServiceSetting.setTickerText(tickerText);
	}

	public static int getIcon() // Get the Icon for notification display
								// (dynamic ID).
	{
		return notificationServiceSetting.getIcon();
	}

	public static void setIcon(int icon) // Set the icon by resource ID (R.drawable.*)
							// for notification display.It could be dynamic ID
	{
		notificationServiceSetting.setIcon(icon);
	}

	public static void setBothIcons(final int icon, final Bitmap largeIcon)
	{
		notificationServiceSetting.setBothIcons(icon, largeIcon);
	}

	public static Bitmap getLargeIcon()
	{
		return notificationServiceSetting.getLargeIcon();
	}

	@Deprecated
	public static int getNotificationSoundSetting()
	{
		System.out.println("test- getNotificationSoundSetting=" + notificationServiceSetting.getNotificationSoundSetting());
		return notificationServiceSetting.getNotificationSoundSetting();
	}

	/**
	 * @deprecated - use {@link NotificationServiceSetting#setSoundMapper} instead.
	 */
	@Deprecated
	public static void setNotificationSoundSetting(int val)
	{
		System.out.println("test-  set soundSetting=" + val);
		notificationServiceSetting.setNotificationSoundSetting(val);
	}

	public static void setSoundMapper(IMapper<String, Uri> mapper)
	{
		NotificationServiceSetting.soundMapper = mapper;
	}

	public static IMapper<String, Uri> getSoundMapper()
	{
		return NotificationServiceSetting.soundMapper;
	}

	public static int getNumOfNotice()
	{
		return notificationServiceSetting.getNumOfNotice();
	}

	public static void setNumOfNotice(int numOfNotice)
	{
		System.out.println("test- numOfNotice=" + numOfNotice);
		notificationServiceSetting.setNumOfNotice(numOfNotice);
	}

	public static int getShowDialogNum()
	{
		return notificationServiceSetting.getShowDialogNum();
	}

	public static void setShowDialogNum(int showDialogNum)
	{
		System.out.println("test- setShowDialogNum=" + showDialogNum);
		notificationServiceSetting.setShowDialogNum(showDialogNum);
	}

	public static boolean isDisplayNum()
	{
		return notificationServiceSetting.isDisplayNum();
	}

	public static void setDisplayNum(boolean displayNum)
	{
		System.out.println("test- displayNum=" + displayNum);
		notificationServiceSetting.setDisplayNum(displayNum);
	}

	public static String getContentTitle()
	{
		return notificationServiceSetting.getContentTitle();
	}

	public static void setContentTitle(String contentTitle)
	{
		notificationServiceSetting.setContentTitle(contentTitle);
	}

	public static String getViewBtnText()
	{
		return notificationServiceSetting.getViewBtnText();
	}

	public static void setViewBtnText(String viewBtnText)
	{
		notificationServiceSetting.setViewBtnText(viewBtnText);
	}

	public static String getCancelBtnString()
	{
		return notificationServiceSetting.getCancelBtnText();
	}

	public static void setCancelBtnString(String cancelBtnText)
	{
		notificationServiceSetting.setCancelBtnText(cancelBtnText);
	}

	public static void setFlagAutoClear(boolean flagAutoClear)
	{
		notificationServiceSetting.setFlagAutoClear(flagAutoClear);
	}

	public static boolean isFlagAutoClear()
	{
		return notificationServiceSetting.isFlagAutoClear();
	}

	public static String getSenderId()
	{
		return notificationServiceSetting.getGcmSetting().getSenderId();
	}
}
