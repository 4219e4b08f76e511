/*
 * Hosts a single Ad Manager banner inside a FrameLayout and keeps a companion label hidden until
 * an ad loads. setADIDs builds a fresh PublisherAdView from an AdConfig, loads it once and swaps
 * it into the container. onResume starts a timer that reloads the same view periodically, and
 * onPause stops that timer. The listener hears about load success, load failure and every layout
 * height change, and destroyAd reports a height of 0.
 */
package com.ralvolin.finance.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.ralvolin.finance.AdConfig
import com.ralvolin.finance.banner.AdPublisher
import com.ralvolin.finance.banner.AdType
import com.ralvolin.finance.banner.AdViewListener
import com.obmemex.finance.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class DFPController @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), AdPublisher {

    /**
     * Null until setADIDs has created an ad view.
     */
    override val unitId: String?
        get() = adView?.adUnitId

    companion object {
        /**
         * Shared by every instance and read only when onResume starts the timer, so a change takes
         * effect at the next resume.
         */
        @JvmField
        var bottomBannerRefreshTime: Long = 20

        @Deprecated("")
        @JvmStatic
        fun TODO() {
        }

    }

    private val adContainer: FrameLayout
    private val adText: TextView
    /**
     * Holds the refresh timer subscription, so onPause and onResume can cancel it.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    var listener: AdViewListener? = null
    private var adItem: AdConfig? = null
    /**
     * Created once in init and reused, so every load, including each refresh, calls build() on the
     * same builder.
     */
    private val adRequestBuilder: PublisherAdRequest.Builder
    private var adView: PublisherAdView? = null

    init {
        View.inflate(context, R.layout.adcontrol_view, this)
        adContainer = findViewById(R.id.adContainer)
        adText = findViewById(R.id.adText)
        // setVisible runs while adItem is still null, so the label is hidden at start.
        setVisible(View.GONE)
        adRequestBuilder = adRequestBuilder()
    }

    fun setAdViewListener(adViewListener: AdViewListener?) {
        this.listener = adViewListener
    }

    @Deprecated("")
    fun cancelRequest() {
    }

    @Deprecated("")
    fun removeAllDfpView() {
    }

    @Deprecated("")
    fun destroyFullAd() {
    }

    @Deprecated("")
    fun destroyAd(isCancelRequest: Boolean) {
    }

    @Deprecated("")
    fun refreshDfp() {
    }

    @Deprecated("")
    fun setHidden(isHidden: Boolean) {
    }

    @Deprecated("")
    fun setKeepWhenDetached(keepWhenDetached: Boolean) {
    }

    /**
     * Destroys any earlier ad view before building the new one, so only one view is ever held.
     */
    fun setADIDs(adItem: AdConfig) {
        Timber.e("-77, setADIDs:%s", adItem)
        this.adItem = adItem
        adView?.destroy()
        adView = PublisherAdView(context).also { ad ->
            ad.setAdSizes(*adItem.adType.adSizes)
            ad.adUnitId = adItem.unitId
            ad.adListener = object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    Timber.d("-93 , onAdFailedToLoad : %s", getErrorMessage(errorCode))
                    listener?.onAdFailedToLoad()
                    setVisible(View.GONE)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    listener?.onAdLoaded()
                    setVisible(View.VISIBLE)
                    Timber.d("-53 , onAdLoaded : %s", adItem.unitId)
                }
            }
            // Reports the view's height on every layout change, so the host can size itself to the
            // ad.
            ad.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                Timber.d("-106, setADIDs:%s", adItem.unitId)
                if (v != null) {
                    listener?.onAdViewLoaded(v.height)
                    Timber.d("-104 , addOnLayoutChangeListener : %s=%s", adItem.unitId, v.height)
                }
            }
        }
        // The first load runs here at once; periodic reloads begin only after onResume.
        adView?.loadAd(adRequestBuilder.build())
        adContainer?.run {
            // Empties the container first, so the old view is removed before the new one is added.
            removeAllViews()
            addView(adView)
        }
    }

    fun onPause() {
        Timber.d("-114 , loadBanner::onPause : %s", adItem?.unitId)
        // clear() disposes the timer but leaves the container usable for the next onResume.
        disposable.clear()
    }

    fun onResume() {
        // Clearing first stops repeated onResume calls from running two timers at once.
        disposable.clear()
        // interval waits one full period before its first tick, so with the default of 20 the
        // first reload comes 20 seconds after resume and then every 20 seconds.
        disposable.add(Observable.interval(bottomBannerRefreshTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("-126 , loadBanner::onResume : %s", adItem?.unitId)
                    adView?.loadAd(adRequestBuilder.build())
                }, { e ->
                    Timber.d(e, "-128 , loadBanner::onResume : %s", e.message)
                }))
        Timber.d("-118 , loadBanner::onResume : %s", adItem?.unitId)
    }

    fun destroyAd() {
        // Reporting a height of 0 lets the host collapse the space the ad used.
        listener?.onAdViewLoaded(0)
        destroy()
    }

    private fun setVisible(visible: Int) {
        // For bottom ads the label's visibility is never changed after init, so it stays hidden.
        if (adItem?.adType != AdType.BOTTOM_AD) {
            adText?.visibility = visible
        }
    }

    /**
     * Unlike destroyAd, this does not notify the listener.
     */
    fun destroy() {
        adView?.destroy()
        adContainer?.removeAllViews()
        adText?.visibility = View.GONE
    }
}
