/*
 * No-op ad callbacks; subclasses override only the events they need.
 */
package com.ralvolin.finance.banner

open class AdViewListener {

    open fun onAdViewLoaded(height: Int) {}

    open fun onAdLoaded() {}
    open fun onAdFailedToLoad() {}
    open fun onAdClosed() {}
}
