package com.ralvolin.finance.banner

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.ralvolin.finance.AdConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The interstitial shown when the app comes back from the background. show() is called from every
 * activity's onStart; it requests the ad (unit AdConfig.Splash) only when the app was in the
 * background for at least splashDurationFromBackground seconds, at most splashTimesToDisplay times
 * per app run. An ad that has not loaded within splashDurationToDisplay seconds is not shown.
 *
 * The app counts as in the background once none of its activities is started; this is followed
 * through the application's activity callbacks, registered on the first show().
 */
class SplashAd private constructor() : AdPublisher, Application.ActivityLifecycleCallbacks {

    companion object {
        /** Seconds in the background before a return shows the ad; 0 = any return. */
        @JvmField
        var splashDurationFromBackground: Int = 0

        /** Seconds the ad may take to load after a return; 0 = no limit. */
        @JvmField
        var splashDurationToDisplay: Int = 0

        /** Most ads per app run; 0 = none. */
        @JvmField
        var splashTimesToDisplay: Int = 0

        private val instance = SplashAd()

        @JvmStatic
        fun getInstance(): SplashAd = instance
    }

    override val unitId: String
        get() = AdConfig.Splash.unitId

    private var registered = false
    private val startedActivities = HashSet<Activity>()
    /** elapsedRealtime when the last started activity stopped; 0 while in the foreground. */
    private var backgroundSince = 0L
    private var returnedFromBackground = false
    private var displayedTimes = 0
    private var timeout: Disposable? = null

    fun show(activity: Activity) {
        if (!registered) {
            // The calling activity has already passed onStart.
            registered = true
            startedActivities.add(activity)
            activity.application.registerActivityLifecycleCallbacks(this)
            return
        }
        if (!returnedFromBackground) {
            return
        }
        returnedFromBackground = false
        if (displayedTimes >= splashTimesToDisplay) {
            return
        }
        displayedTimes++

        val ad = PublisherInterstitialAd(activity)
        ad.adUnitId = unitId
        ad.adListener = SplashAdListener(ad, this, unitId)
        ad.loadAd(adRequestBuilder().build())
        Timber.d("-64 , show : %s (%s/%s)", unitId, displayedTimes, splashTimesToDisplay)

        timeout?.dispose()
        if (splashDurationToDisplay > 0) {
            timeout = Observable.timer(splashDurationToDisplay.toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!ad.isLoaded) {
                        // Too late: a later load must not cover the screen.
                        ad.adListener = object : AdListener() {}
                        Timber.d("-82 , show : timed out %s", unitId)
                    }
                }, SplashAdErrorConsumer)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities.isEmpty() && backgroundSince > 0) {
            val away = SystemClock.elapsedRealtime() - backgroundSince
            returnedFromBackground = away >= splashDurationFromBackground * 1000L
            backgroundSince = 0
        }
        startedActivities.add(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // A rotation restarts the activity at once; that is no trip to the background.
        if (startedActivities.remove(activity) && startedActivities.isEmpty() && !activity.isChangingConfigurations) {
            backgroundSince = SystemClock.elapsedRealtime()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
