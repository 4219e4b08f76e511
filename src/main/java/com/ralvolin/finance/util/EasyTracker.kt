/*
 * Builds one analytics hit and sends it to Google Analytics v4 and to Firebase Analytics together.
 * Each value added through a Dimen goes into the Firebase parameter bundle, and goes into the GA
 * hit as an event field, the screen name or a custom dimension. The tracker, the Firebase instance
 * and the resolved device id live in the companion, so every Builder shares them. The first
 * Builder creates them. Callers chain event() and add() calls, then call send(), which attaches
 * the device id before building.
 */
package com.ralvolin.finance.util

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.tagmanager.DataLayer
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralvolin.finance.util.EasyTracker.Dimen.*
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class EasyTracker {

    /**
     * Each entry pairs a GA custom-dimension slot (index) with a Firebase parameter key. Index 0
     * means no custom dimension: such an entry is either handled by name in add() or only reaches
     * the bundle.
     */
    enum class Dimen(val index: Int, val key: String) {
        REFERER(1, "screen_referer"),
        STOCK_CODE(2, "stock_code"),
        NEWS_ID(3, "news_id"),
        VIDEO_ID(4, "video_id"),
        CATEGORY(5, "category"),
        TITLE(6, "title"),
        PROPERTY_TITLE(7, "property_title"),
        CUSTOM(8, "custom"),
        PAGE_TYPE(10, "now_page_type"),
        PAGE_ID(14, "now_page_id"),
        SCREEN_REFER(16, "now_screen_refer"),

        //Event
        EVENT_SCREEN(0, "event_screen"),
        EVENT_CATEGORY(0, "event_category"),
        EVENT_ACTION(0, "event_action"),
        EVENT_LABEL(0, "event_label"),

        //Common
        DEVICE_ID(0, "device_id")
    }


    /**
     * Shared by all Builders and filled lazily. An empty deviceId means the id has not been
     * resolved yet.
     */
    companion object {
        var tracker: Tracker? = null
        var analytics: FirebaseAnalytics? = null
        var dataLayer: DataLayer? = null

        var deviceId: String = ""
    }

    /**
     * Collects values for a single hit. Its MainScope runs the device-id lookup, so send() may
     * finish after it returns.
     */
    class Builder(val context: Context) : CoroutineScope by MainScope() {

        /**
         * Both GA builders receive the same custom dimensions, so whichever hit build() picks
         * carries them.
         */
        private lateinit var eventBuilder: HitBuilders.EventBuilder
        private lateinit var screenBuilder: HitBuilders.ScreenViewBuilder
        private lateinit var bundle: Bundle
        /**
         * Mirrors bundle but is read only by a debug log in build().
         */
        private lateinit var hashMap: HashMap<String, Any>
        private lateinit var screenName: String
        private lateinit var eventName: String

        init {
            eventBuilder = HitBuilders.EventBuilder()
            screenBuilder = HitBuilders.ScreenViewBuilder()
            bundle = Bundle()
            hashMap = HashMap()
            screenName = ""
            eventName = ""
            // Only the first Builder creates the shared instances. Later Builders reuse them,
            // ignoring their own context.
            if (null == analytics) {
                analytics = FirebaseAnalytics.getInstance(context)
                Timber.i("-38, Init:%s", analytics)
            }
            if (null == tracker) {
                tracker = GoogleAnalytics.getInstance(context).newTracker("UA-00000000-0")
                tracker?.apply {
                    enableAdvertisingIdCollection(true)
                }
                Timber.i("-65, Init:%s", tracker)
            }
        }

        private fun isEvent(): Boolean {
            // Only the name "fa_screen" produces a GA screen view. Any other name, including the
            // default empty one, produces a GA event.
            return "fa_screen" != eventName
        }

        fun event(name: String): Builder {
            this.eventName = name
            return this@Builder
        }

        /**
         * For example, add(STOCK_CODE, "2330") sets custom dimension 2 on both GA builders and
         * puts "stock_code"="2330" in the bundle. Repeating a Dimen overwrites its earlier value.
         */
        fun add(dimen: Dimen, value: String): Builder {
            val key: String = dimen.key
            when {
                dimen == EVENT_CATEGORY -> {
                    eventBuilder.setCategory(value)
                }
                dimen == EVENT_ACTION -> {
                    eventBuilder.setAction(value)
                }
                dimen == EVENT_LABEL -> {
                    eventBuilder.setLabel(value)
                }
                dimen == EVENT_SCREEN -> {
                    screenName = value
                }
                // DEVICE_ID and other index-0 entries fall through here and skip GA entirely.
                dimen.index > 0 -> {
                    eventBuilder.setCustomDimension(dimen.index, value)
                    screenBuilder.setCustomDimension(dimen.index, value)
                }
            }
            // Runs for every Dimen, so event fields and the screen name also reach Firebase under
            // their keys.
            bundle.putString(key, value)
            hashMap[key] = value
            return this@Builder
        }

        private fun build() {
            Timber.d("-160, screenName:%s, eventName=%s, isEvent=%s", screenName, eventName, isEvent())
            val map: Map<String, String>
            if (isEvent()) {
                map = eventBuilder.build()
            } else {
                // The screen name is set on the shared tracker, not on the hit builder.
                tracker?.setScreenName(screenName)
                map = screenBuilder.build()
            }
            Timber.e("-160, GAv4:%s == %s", map, screenName)
            Timber.d("-160, FA-SVC:%s == %s == %s", hashMap, eventName, analytics)
            tracker?.send(map)
            // Firebase is always logged under eventName, whichever GA hit type was chosen.
            analytics?.logEvent(eventName, bundle)
        }

        // Advertising id on the IO dispatcher; falls back to a stored random UUID.
        private suspend fun getDeviceId(context: Context): String = withContext(Dispatchers.IO) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (e: Exception) {
                // The stored UUID is reused on later calls, so the fallback id stays the same
                // until the preference is cleared.
                var uuId = PreferenceHelper().getString("deviceId")
                if (TextUtils.isEmpty(uuId)) {
                    uuId = UUID.randomUUID().toString()
                    PreferenceHelper().setValue("deviceId", uuId)
                }
                uuId
            }
        }

        fun send() {
            // The first send resolves the id in a coroutine and caches it in the companion. Later
            // sends, even from other Builders, skip the lookup and build at once. Sends made
            // before the first lookup finishes each start their own lookup.
            if ("" == deviceId) {
                launch(Dispatchers.Main) {
                    deviceId = getDeviceId(context)
                    // Must come before build() so the id is in the bundle when Firebase logs it.
                    add(DEVICE_ID, deviceId)
                    Timber.d("-181, send:%s", deviceId)
                    build()
                }
            } else {
                add(DEVICE_ID, deviceId)
                Timber.d("-185, send:%s", deviceId)
                build()
            }
        }
    }

}
