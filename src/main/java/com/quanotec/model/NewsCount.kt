/*
 * Holds a news count with the time it was taken, and counts as stale once it is more than five
 * minutes old.
 */
package com.quanotec.model

import java.util.concurrent.TimeUnit

data class NewsCount(
    val value: Int = 0,
    val timestamp: Long = 0,
) {
    fun isExpired() : Boolean = isExpired(5, TimeUnit.MINUTES)

    private fun isExpired(duration: Long, timeUnit: TimeUnit) : Boolean {
        return (System.currentTimeMillis() - timestamp) > timeUnit.toMillis(duration)
    }
}
