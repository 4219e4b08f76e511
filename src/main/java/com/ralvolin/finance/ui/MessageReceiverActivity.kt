/*
 * Turns a tapped notification's string extras into navigation. The launching or re-delivered
 * intent goes through onNewIntent, which picks exactly one destination by fixed priority: news,
 * stock, video, web URL, numbered page, else page "1". It then sends a "notification_click"
 * analytics event and finishes, so no screen of its own stays open. The event's label is pageId as
 * text (giving "null" when absent), and its page id is newsId, else stockCode, else empty. The
 * detail handlers may first start MainActivity2014 on FIN_NEWS, and handlePage maps page numbers
 * to MainActivity2014 categories.
 */
package com.ralvolin.finance.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ralvolin.finance.GlobalApp
import com.ralvolin.finance.data.Category
import com.ralvolin.finance.fragment.IndexFragment
import com.ralvolin.finance.util.EasyTracker
import com.ralvolin.finance.util.TrackerHelper
import com.obmemex.finance.R
import timber.log.Timber

class MessageReceiverActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate hands the launch intent to onNewIntent, so a first launch and a later intent
        // for a running instance take the same path.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val bundle = intent?.extras
        var newsId: String? = null
        var pageId: String? = null
        var stockCode: String? = null
        var youtubeId: String? = null
        var url: String? = null
        var openType: String? = null
        var body: String? = null

        // With no extras every field stays null, so the branch below falls through to page "1".
        if (bundle != null) {
            bundle.keySet().forEach { key ->
                Timber.e("-29 , onNewIntent : %s ==> %s", key, bundle.getString(key))
            }
            newsId = bundle.getString("newsId")
            pageId = bundle.getString("pageId")
            stockCode = bundle.getString("stockCode")
            youtubeId = bundle.getString("youtubeId")
            url = bundle.getString("url")
            openType = bundle.getString("open_type")
            body = bundle.getString("body")
        } else {
            Timber.e("-33 , onNewIntent : %s", 222)
        }

        when {
            // Branch order is the priority: with both newsId and stockCode set only news opens,
            // and an empty string counts as absent, so newsId="" with stockCode="700" opens the
            // stock screen.
            !newsId.isNullOrEmpty() -> handleNews(newsId)
            !stockCode.isNullOrEmpty() -> handleStock(stockCode)
            !youtubeId.isNullOrEmpty() -> handleYoutube(youtubeId)
            !url.isNullOrEmpty() -> handleUrl(url, openType)
            !pageId.isNullOrEmpty() -> handlePage(pageId)
            else -> handlePage("1")
        }

        // GA
        EasyTracker.Builder(GlobalApp.getInstance())
            .event("notification_click")
            .add(EasyTracker.Dimen.EVENT_CATEGORY, "notification")
            .add(EasyTracker.Dimen.EVENT_ACTION, "notification_click")
            .add(EasyTracker.Dimen.EVENT_LABEL, pageId.toString())
            .add(EasyTracker.Dimen.PAGE_TYPE, "notification")
            .add(EasyTracker.Dimen.PAGE_ID, newsId ?: stockCode ?: "")
            .add(EasyTracker.Dimen.SCREEN_REFER, body.toString())
            .send()

        Timber.tag("MessageReceiverActivity").d("-34 , onNewIntent : pageId=%s, newsId=%s, stockCode=%s, youtubeId=%s, url=%s, openType=%s",
            pageId, newsId, stockCode, youtubeId, url, openType)

        // finish() runs on every path, after the chosen handler has already started its target
        // activity.
        finish()
    }

    /**
     * Records the campaign source section for tracking, ensures the main screen exists, then opens
     * the news detail for newsId.
     */
    private fun handleNews(newsId: String) {
        Timber.d("-77 , handleNews : newsId==%s", newsId)
        TrackerHelper.setCampaignSourceSection(NewsDetailActivity::class.java)
        // The main screen is started only when MainActivity2014.isOpened is false; an already open
        // main screen is left on its current category, and the detail screen is started after it.
        if (!MainActivity2014.isOpened) {
            MainActivity2014.start(activity, Category.FIN_NEWS)
        }
        NewsDetailActivity.start(activity, newsId)
    }

    /**
     * Same sequence as handleNews, but targets the stock detail screen with stockCode.
     */
    private fun handleStock(stockCode: String) {
        TrackerHelper.setCampaignSourceSection(StockDetailActivity::class.java)
        if (!MainActivity2014.isOpened) {
            MainActivity2014.start(activity, Category.FIN_NEWS)
        }
        StockDetailActivity.start(activity, stockCode)
        Timber.d("-93 , handleStock : stockCode=%s", stockCode)
    }

    /**
     * Same sequence as handleNews, but targets the video screen with youtubeId.
     */
    private fun handleYoutube(youtubeId: String) {
        TrackerHelper.setCampaignSourceSection(YoutubeActivity::class.java)
        if (!MainActivity2014.isOpened) {
            MainActivity2014.start(activity, Category.FIN_NEWS)
        }
        YoutubeActivity.start(activity, youtubeId)
        Timber.d("-103 , handleYoutube : youtubeId=%s", youtubeId)
    }

    private fun handleUrl(url: String?, type: String?) {
        // Any URL starting with "http", which includes "https", goes to ACTION_VIEW; other values,
        // such as a bare path, fall back to page "1".
        if ((url ?: "").startsWith("http")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } else {
            handlePage("1")
        }
    }

    /**
     * Maps page numbers "1" to "12" to categories; "8" and "9" both open FIN_INDEX but preset
     * DEFAULT_SECtiON to 0 and 1 respectively. Any other value, including null or "13", is logged
     * as an error and opens the main screen with no category.
     */
    private fun handlePage(pageId: String?) {
        when (pageId) {
            "1" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_news))
                MainActivity2014.start(activity, Category.FIN_NEWS)
            }
            "2" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_record))
                MainActivity2014.start(activity, Category.FIN_MYSTOCK)
            }
            "3" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_hsi))
                MainActivity2014.start(activity, Category.FIN_HSI)
            }
            "4" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_sector))
                MainActivity2014.start(activity, Category.FIN_TRENDS)
            }
            "5" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_20))
                MainActivity2014.start(activity, Category.FIN_MARKET)
            }
            "6" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_ah))
                MainActivity2014.start(activity, Category.FIN_AH)
            }
            "7" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_ss))
                // Pages "7", "8" and "9" write IndexFragment.DEFAULT_SECtiON before starting;
                // every other page leaves its previous value untouched.
                IndexFragment.DEFAULT_SECtiON = 0
                MainActivity2014.start(activity, Category.FIN_SS)
            }
            "8" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_index))
                IndexFragment.DEFAULT_SECtiON = 0
                MainActivity2014.start(activity, Category.FIN_INDEX)
            }
            "9" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_index))
                IndexFragment.DEFAULT_SECtiON = 1
                MainActivity2014.start(activity, Category.FIN_INDEX)
            }
            "10" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_topic))
                MainActivity2014.start(activity, Category.FIN_TOPIC)
            }
            "11" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_analyst))
                MainActivity2014.start(activity, Category.FIN_EXPERTS)
            }
            "12" -> {
                Timber.d("pageId:%s=>%s", pageId, getString(R.string.tabmenu_setting))
                MainActivity2014.start(activity, Category.FIN_SETTING)
            }
            else -> {
                Timber.e("-136 , handlePage : pageId=%s", pageId)
                MainActivity2014.start(activity)
            }
        }
    }

    /**
     * Returns this instance, used as the Context for every start helper above.
     */
    private val activity: MessageReceiverActivity
        get() = this@MessageReceiverActivity
}
