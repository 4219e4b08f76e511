package com.pelvarix.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import pelvarix.AdConfig;
import pelvarix.SplashAdController;
import pelvarix.AdEventListener;
import pelvarix.DeviceDataCollector;
import pelvarix.AdMetaData;
import pelvarix.DiskCacheProvider;
import pelvarix.SplashCacheEntry;
import pelvarix.SplashCacheProvider;
import pelvarix.AdLog;
import pelvarix.PermissionChecker;
import pelvarix.PelvarixDiskLruCache;

/**
 * PelvarixSplashAd represent splash ads.
 * 
 */
public class PelvarixSplashAd implements PelvarixAd, AdEventListener {
	private Activity activity;
	private PelvarixAdSplashListener adListener = null;
	private boolean invalidParams = false;
	protected SplashAdController controller = null;
	private int endurableSeconds = 3;
	private boolean adReceived = false;
	private boolean cacheReady = false;
	private boolean useCachedAd = false;
	private boolean notYetLoaded = true;

	/**
	 * Creates a new splash ad.
	 * 
	 * @param activity
	 *            the parent activity
	 * @param publisherId
	 *            your unique publisher id, used to identify your account
	 * @param customView
	 *            the view group used for the splash ad
	 */
	public PelvarixSplashAd(Activity activity, String publisherId, ViewGroup customView) {
		this.activity = activity;

		// The controller is built before the publisher id check, so isReady and destroy work even
		// when the parameters are invalid.
		controller = new SplashAdController(this.activity, customView, this, endurableSeconds);

		if (publisherId == null) {
			// A null id is recorded and reported later: loadAd then fails with INVALID_REQUEST
			// instead of throwing here.
			invalidParams = true;
			return;
		}
		controller.setPublisherId(publisherId);

		String userCountryCode = "TW";
		controller.setCountryCode(userCountryCode);

		/* check splash cached */
		SplashCacheProvider cacheProvider = new SplashCacheProvider(this.activity);
		SplashCacheEntry cacheEntry = (SplashCacheEntry) cacheProvider.get();

		/* get diskCache to check metaData's coverImage is exists or not */
		DiskCacheProvider mDiskCacheProvider = new DiskCacheProvider(this.activity);
		PelvarixDiskLruCache mDiskCache = (PelvarixDiskLruCache) mDiskCacheProvider.get();

		// A cached splash is used only if its cover image is also in the disk cache and its end
		// time, in epoch milliseconds, has not passed. An expired entry is deleted here.
		if (cacheEntry.exists()) {
			AdMetaData metaData = cacheEntry.getMetaData();

			if (mDiskCache.getUri(metaData.getCoverImageUrl()) != null) {

				long currentTimeStamp = System.currentTimeMillis();
				long endTimeStamp = metaData.getEndTimeStamp().longValue();

				if (currentTimeStamp > endTimeStamp) {
					/* ad has expired. So delete splash-cache */
					if (cacheEntry.delete()) {
						AdLog.info("PelvarixSplashAd", "[splash-cache] ad has expired so delete success");
					} else
						AdLog.error("PelvarixSplashAd", "[splash-cache] ad expired but delete fail");

				} else {
					/* splash-cache is ready */
					AdLog.info("PelvarixSplashAd", "[splash-cache] ad doesn't expire, so it can be displayed.");
					useCachedAd = true;
					cacheReady = true;
				}

			} else {
				/* error case */
				AdLog.warn("PelvarixSplashAd", "[splash-cache] metaData file exists but imageUri == null, so no cache");
			}
		}
	}

	/**
	 * Determine whether this ad is ready to display
	 */
	@Override
	public boolean isReady() {
		if (controller != null)
			return controller.isReady();
		else
			return false;
	}

	/**
	 * Begin receiving ads for this object
	 */
	@Override
	public void loadAd(final PelvarixAdRequest request) {
		AdLog.info("PelvarixSplashAd", "call loadAd");

		// Each instance loads once. A second call only logs an error and does nothing else.
		if (!this.notYetLoaded) {
			AdLog.error("PelvarixSplashAd", "PelvarixSplashAd throw Exception: Instance repeat the call: "
					+ "com.pelvarix.ad.PelvarixSplashAd.loadad");
			return;
		} else
			this.notYetLoaded = false;

		PermissionChecker.trace("PelvarixSplashAd", "loadAd");

		long timeStamp = System.currentTimeMillis();
		// These log lines print now minus and plus 86400000 ms, which is one day. They only print;
		// nothing reads the values.
		AdLog.debug("PelvarixSplashAd", "call loadAd, 過期時間 current timeStamp: " + (timeStamp - 86400000L));
		AdLog.debug("PelvarixSplashAd", "call loadAd, 沒過期 current timeStamp: " + (timeStamp + 86400000L));

		timeStamp = System.currentTimeMillis();
		AdLog.debug("PelvarixSplashAd", "call loadAd, current timeStamp: " + timeStamp + " milliseconds.");

		if (!PermissionChecker.hasRequiredPermissions(this.activity)) {
			AdLog.error("PelvarixSplashAd", "[splash] permission-checking is failed in loadAd!!");
			if (adListener != null)
				adListener.onPelvarixFailedToReceiveAd(this, PelvarixAdRequest.PelvarixErrorCode.NETWORK_ERROR);
			return;
		}

		/* GoogleService real status detection process */
		if (DeviceDataCollector.instance().isExistGooglePlayServiceClass() == true) {
			if (DeviceDataCollector.instance().isRunningGooglePlayService(activity) == false) {
				AdLog.warn("PelvarixSplashAd", "isRunningGooglePlayService(mContext) return false");
				// AdConfig.googlePlayServiceEnabled is global state. This method only ever sets it
				// to false, never back to true.
				AdConfig.googlePlayServiceEnabled = false;
			}
		} else {
			AdLog.warn("PelvarixSplashAd", "isExistGooglePlayServiceClass() return false");
			AdConfig.googlePlayServiceEnabled = false;
		}

		if (!invalidParams) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// A cached ad is shown from local storage and then deleted, so it is shown at
					// most once. The received callback fires at once, before any network result.
					if (useCachedAd && activity != null && controller != null) {
						SplashCacheProvider cacheProvider = new SplashCacheProvider(activity);
						SplashCacheEntry cacheEntry = (SplashCacheEntry) cacheProvider.get();
						AdMetaData metaData = cacheEntry.getMetaData();

						controller.loadContent(metaData.getCoverImageUrl(),
								SplashAdController.LoadSource.LOCAL);

						/* the cached ad is deleted once it has been displayed */
						if (cacheEntry.delete()) {
							AdLog.info("PelvarixSplashAd", "[splash-cache] ad has displayed so delete success");
						} else
							AdLog.error("PelvarixSplashAd", "[splash-cache] ad has displayed but delete fail");

						/* invoke ad received callback instantly */
						onVponAdReceived();
					}

					if (controller != null) {
						// Runs even after a cached ad was shown. cacheReady stays true, so the
						// controller is told a cached ad exists. The null check covers destroy
						// running before this posted task.
						controller.loadAd(request, cacheReady);
					}
				}

			};

			/* fetch the advertising id off the main thread, then continue on the main thread */
			final Context context = activity;
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// The advertising id is fetched on a background thread. If it fails, the
						// error is only logged and the load still goes on.
						DeviceDataCollector.instance().getAdvertisingId(context);
					} catch (Exception e) {
						AdLog.info("PelvarixSplashAd", "DeviceDataCollector.instance().getAdvertisingId(mc); return Exception",
								e);

					}

					Handler threadHandler;
					try {
						threadHandler = new Handler(context.getMainLooper());
						// The load continues on the main looper whether or not the id fetch
						// succeeded.
						threadHandler.post(runnable);
					} catch (Exception e) {
						AdLog.info("PelvarixSplashAd", "go back main thread throw Exception", e);
					}

				}
			});
			thread.start();
		} else {
			AdLog.error("PelvarixSplashAd", "[splash] invalid parameters in loadAd!!");

			if (adListener != null) {
				adListener.onPelvarixFailedToReceiveAd(this, PelvarixAdRequest.PelvarixErrorCode.INVALID_REQUEST);
			}
		}

	}

	/**
	 * Get current exhibition second if ad been loaded, otherwise send -1.
	 */
	public int getExhibitionSecond() {

		// adReceived is set only in onVponAdReceived. Until then this method returns -1.
		if (adReceived) {
			return controller.getExhibitionSecond();
		} else {
			return -1;
		}
	}

	/**
	 * Disable count down text.
	 */
	public void disableCountDown() {
		controller.setCountDownEnabled(false);
	}

	/**
	 * Enable count down text.
	 */
	public void enableCountDown() {
		controller.setCountDownEnabled(true);
	}

	/**
	 * Set endurable second.
	 */
	public void setEndurableSecond(int second) {
		// The constructor passed the default of 3 seconds to the controller. Later calls forward
		// the new value.
		endurableSeconds = second;
		controller.setEndurableSecond(endurableSeconds);
	}

	/*
	 * setAdListener(PelvarixAdListener pelvarixAdListener) is deprecated for
	 * PelvarixAdSplashListener. Use setAdListener(PelvarixAdSplashListener
	 * pelvarixAdSplashListener) instead.
	 */
	@Override
	@Deprecated
	public void setAdListener(PelvarixAdListener pelvarixAdListener) {
		AdLog.error("PelvarixSplashAd", "call public void setAdListener(PelvarixAdSplashListener adListener) instead.");
	}

	/**
	 * Refer to the <code>PelvarixAdSplashListener</code> interface.
	 */
	public void setAdListener(PelvarixAdSplashListener adListener) {
		this.adListener = adListener;
	}

	@Override
	/**
	 * Callback to notify that the controller successfully processed the request.
	 */
	public void onVponAdReceived() {
		this.adReceived = true;
		if (adListener != null) {
			adListener.onPelvarixReceiveAd(this);
		}
	}

	@Override
	/**
	 * Callback used to notify that loading the ad failed.
	 */
	public void onVponAdFailed(PelvarixAdRequest.PelvarixErrorCode errorCode) {
		if (adListener != null) {
			adListener.onPelvarixFailedToReceiveAd(this, errorCode);
		}
	}

	@Override
	/**
	 * Callback used to notify the click state
	 */
	public void onVponClick() {
		if (adListener != null) {
			adListener.onPelvarixClickAd(this);
		}
	}

	@Override
	/**
	 * Callback used to notify the ad allows to dismiss
	 */
	public void onVponDismiss() {
		if (adListener != null) {
			adListener.onPelvarixAllowToDismissAd(this);
		}
	}

	@Override
	/**
	 * Callback used to notify the ad allows to leave application
	 */
	public void onVponLeaveApplication() {
		if (adListener != null) {
			adListener.onPelvarixLeaveApplication(this);
		}
	}

	public void destroy() {
		if (activity != null) {
			activity = null;
		}

		if (controller != null) {
			controller.destroy();
			controller = null;
		}

	}

	@Deprecated
	@Override
	public void onControllerWebViewReady(int controllerId, int webviewId) {
	}

	@Deprecated
	@Override
	public void onLeaveExpandMode() {

	}

	@Deprecated
	@Override
	public void onPrepareExpandMode() {

	}

	@Deprecated
	@Override
	public void onVponPresent() {
	}

	@Deprecated
	@Override
	public void stopLoading() {

	}

}
