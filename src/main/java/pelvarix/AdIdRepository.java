/*
 * Supplies the device's Google advertising ID and limit-ad-tracking flag, caching both with a
 * last-check time in a private SharedPreferences file. getAdIdResult calls getGoogleAdId, which
 * returns "" when the Play services identifier class is absent, serves the cached ID when one
 * exists and the last check is recent, and otherwise calls updateGoogleAdId. That method runs
 * UpdateAdIdRunnable on a new thread and blocks on join(); the runnable queries only off the main
 * looper and writes ID, flag and time back. The flag is read afterwards from the preferences,
 * where apply() has already updated the in-memory values.
 */
package pelvarix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AdIdRepository extends AdIdProvider {

	// -----------------------------------------------------------------------------------------------------------------
	// methods for construction / destruction
	// -----------------------------------------------------------------------------------------------------------------
	public AdIdRepository(Context context) {
		super();
		contextRef = new WeakReference<Context>(context);
		// The context is held weakly and dereferenced here while the caller still holds it; the
		// runnable later skips its lookup when the context has been collected.
		sharedPrefs = contextRef.get().getSharedPreferences("_vpon_advertisingId", Context.MODE_PRIVATE);
	}

	// -----------------------------------------------------------------------------------------------------------------
	// methods
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public String updateGoogleAdId() {
		VponLog.d("AdIdRepository", "updateGoogleAdId invoked!!");

		UpdateAdIdRunnable runnable = new UpdateAdIdRunnable();

		// join() makes this call synchronous; the caller gets null if interrupted or if the
		// runnable returned without an ID.
		Thread thread = new Thread(runnable);
		thread.start();

		try {
			thread.join();

			return runnable.getAdId();
		}catch(InterruptedException e){
			return null;
		}
	}

	@Override
	public boolean shouldUpdateAdId() {
		// Starts as true so that missing preferences always force a refresh.
		boolean flag = true;

		if (sharedPrefs != null) {
			// A never-checked device reads 0 here, so the elapsed time is huge and a refresh is
			// due.
			long lastTimeMark = sharedPrefs.getLong("_vpon_last_check_time", 0);
			VponLog.d("AdIdRepository", "getAdidThread.lastTimeMark : " + lastTimeMark);

			// refresh at most once a day
			if (System.currentTimeMillis() - lastTimeMark < 86400000L) {
				flag = false;
			}
		}

		return flag;
	}

	@Override
	public boolean isAdIdAvailable() {
		// An empty stored string counts as no ID, which also covers a key that was never written.
		if (sharedPrefs != null && !"".equals(sharedPrefs.getString("_vpon_advertisingId", ""))) {
			VponLog.d("AdIdRepository", "Ad Id Available");
			return true;
		}
		VponLog.d("AdIdRepository", "Ad Id not Available");
		return false;
	}

	@Override
	public AdIdResult getAdIdResult() {
		return new AdIdResult(this.getGoogleAdId(), this.isLimitAdTracking());
	}

	// get ad id from sp or update ad id from google play service
	public String getGoogleAdId() {

		try {
			Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
		} catch (ClassNotFoundException e) {
			VponLog.d("AdIdRepository", e.getMessage(), e);
			VponLog.d("AdIdRepository", "google ad id return blank string, AdvertisingIdClient not found");
			// AdvertisingIdClient not found, return empty google ad id
			return "";
		}

		String  ret;
		// For example, an ID cached 3 hours ago is read from the preferences, while one cached 25
		// hours ago, or no cached ID at all, triggers a blocking refresh.
		boolean getFromSP = isAdIdAvailable() && !shouldUpdateAdId();
		ret = getFromSP ? getAdIdFromPrefs() : updateGoogleAdId();
		VponLog.d("AdIdRepository", "google ad id : " + (ret != null ? ret : ""));
		return ret != null ? ret : "";
	}

	// get ad id from SharePreference
	public final String getAdIdFromPrefs() {
		VponLog.d("AdIdRepository", "getAdIdFromSP invoked!!");

		return sharedPrefs != null ? sharedPrefs.getString("_vpon_advertisingId", "") : null;
	}

	// get isLimitAdTracking from SharePreference
	public final boolean isLimitAdTracking() {

		// Defaults to true, so tracking counts as limited until a refresh stores the real flag.
		return sharedPrefs != null? sharedPrefs.getBoolean("_vpon_limit_ad_tracking", true): true;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// helper classes
	// -----------------------------------------------------------------------------------------------------------------

	public class UpdateAdIdRunnable implements Runnable {
		/**
		 * Written on the worker thread and read by the caller after join(); it stays null when the
		 * lookup is skipped or throws.
		 */
		public volatile String adId;

		public String getAdId() {
			return adId;
		}

		@Override
		public void run() {
			VponLog.d("UpdateAdIdRunnable", "updateAdIdThread invoked!!");
			VponLog.d("UpdateAdIdRunnable", "getAdidThread.sp is null ? " + (sharedPrefs == null));

			try {
				Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
			} catch (ClassNotFoundException e) {
				VponLog.d("UpdateAdIdRunnable", e.getMessage(), e);
				return;
			}

			VponLog.d("UpdateAdIdRunnable", "getAdidThread:enter update AdInfo process...");
			if (contextRef != null && contextRef.get() != null && Looper.myLooper() != Looper.getMainLooper()) {
				try {
					AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contextRef.get());

					String adid = adInfo.getId();
					this.adId = adid;

					VponLog.d("UpdateAdIdRunnable", ">>>> getAdidThread.adid : " + adid);

					boolean isLimitTracking = adInfo.isLimitAdTrackingEnabled();
					VponLog.d("UpdateAdIdRunnable", ">>>> getAdidThread.isLimitTracking ? " + isLimitTracking);
					// ID, flag and timestamp are stored together only when an ID came back;
					// otherwise the previous cache is left untouched.
					if (sharedPrefs != null && adid != null) {
						sharedPrefs.edit()
							.putString("_vpon_advertisingId", adid)
							.putBoolean("_vpon_limit_ad_tracking", isLimitTracking)
							.putLong("_vpon_last_check_time", System.currentTimeMillis())
							.apply();

						VponLog.d("UpdateAdIdRunnable", "UpdateAdIdRunnable done");
					} else {
						VponLog.d("UpdateAdIdRunnable", "UpdateAdIdRunnable fail");
						VponLog.d("UpdateAdIdRunnable",
							"SP == null :" + (sharedPrefs == null) + " adId ==" + (adid == null));
					}
				} catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IllegalStateException e) {
					// When the lookup throws, nothing is stored and no timestamp is written, so
					// the next call tries again.
					VponLog.e("UpdateAdIdRunnable", e.toString());
				}
			}
		}
	}
}
