/*
 * RxJava error consumer that logs each received throwable with its message at error level.
 */
package com.ralvolin.finance.banner

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object SplashAdErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable, "-243 , show : %s", throwable.message)
    }

}
