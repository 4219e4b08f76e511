/*
 * Shows the activity_test layout and serves as a coroutine scope backed by its own MainScope. Its
 * private ga() sends a fixed "notification_click" event with the same dimensions
 * MessageReceiverActivity sends, then writes a debug log.
 */
package com.ralvolin.finance.ui

import android.app.Activity
import android.os.Bundle
import com.ralvolin.finance.GlobalApp
import com.ralvolin.finance.util.EasyTracker
import com.obmemex.finance.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import timber.log.Timber

public class TestActivity : Activity(), CoroutineScope {

    private val scopeDelegate = MainScope()
    /**
     * Coroutines launched on this activity use scopeDelegate's context, so they run on the main
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeDelegate.coroutineContext

    private val scope: CoroutineScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
    }

    private fun ga() {
        // Hard-coded values match a notification for page "1" carrying news id "123".
        EasyTracker.Builder(GlobalApp.getInstance()).event("notification_click")
                .add(EasyTracker.Dimen.EVENT_CATEGORY, "notification")
                .add(EasyTracker.Dimen.EVENT_ACTION, "notification_click")
                .add(EasyTracker.Dimen.EVENT_LABEL, "1")
                .add(EasyTracker.Dimen.PAGE_TYPE, "notification")
                .add(EasyTracker.Dimen.PAGE_ID, "123")
                .add(EasyTracker.Dimen.SCREEN_REFER, "Testing message 08/17")
                .send()

        Timber.d("-50, ga:%s", 2222)
    }


}
