/*
 * Listens to a publisher interstitial's load events, shows the ad as soon as it loads, and logs
 * failures and closes with the unit ID.
 */
package com.ralvolin.finance.banner

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd

import timber.log.Timber

internal class SplashAdListener(
        private val ad: PublisherInterstitialAd,
        private val splashAd: SplashAd,
        private val unitId: String
) : AdListener() {

    override fun onAdFailedToLoad(errorCode: Int) {
        super.onAdFailedToLoad(errorCode)
        // AdError matches by ordinal, so codes 0 to 3 log their names and any other code logs
        // null.
        Timber.d("-127 , onAdFailedToLoad : %s = %s", AdError.of(errorCode)?.name, unitId)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Timber.d("-89 , onAdClosed : %s", unitId)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        if (ad.isLoaded) {
            ad.show()
        }

        Timber.d("-131 , onAdLoaded : %s", unitId)
    }
}
