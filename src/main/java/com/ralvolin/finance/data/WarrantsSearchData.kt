/*
 * Holds one search-result record and computes its display values in getters from the constructor
 * fields, so nothing is cached and the values can be read in any order. inlineWarrant places
 * parentPrice against lowerStrike, upperStrike and their midpoint.
 */
package com.ralvolin.finance.data

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale
import kotlin.math.abs

data class WarrantsSearchData(
    val code: String,
    val issuerName: String,
    val issuerCode: String,
    val putCall: String,
    val parentCode: String,
    val parentName: String,
    val exPrice: Double,
    val callPrice: Double,
    val prevEffGear: Double,
    val volatility: Double,
    val expiredDate: String,
    val inoutPrice: Double,
    val adjustedPrice: BigDecimal,
    val subRatio: BigDecimal,
    val currentPrice: Double,
    val changePercent: Double,
    val prevPremium: BigDecimal,
    val delta: BigDecimal,
    val volume: BigInteger,
    val omv: BigInteger,
    val omvPercent: Double,
    val callPriceRemaining: Double,
    val lowerStrike: Double,
    val upperStrike: Double,
    val turnover: Double,
    val parentPrice: Double
) {
    /**
     * Only parentCode "HSI" or "HSCEI" gives 2, and every other code gives 3.
     */
    val decimal: Int get() = if (parentCode == "HSI" || parentCode == "HSCEI") 2 else 3

    /**
     * Maps putCall "C" and "P" to labels, and any other value gives an empty string.
     */
    val warrantType: String
        get() = when (putCall) {
            "C" -> "購"
            "P" -> "沽"
            else -> ""
        }

    /**
     * Uses the same putCall mapping with another pair of labels.
     */
    val cbbcType: String
        get() = when (putCall) {
            "C" -> "牛"
            "P" -> "熊"
            else -> ""
        }

    /**
     * A zero currentPrice returns the sentinel -999999.0, and currentPrice 0.5 gives (1/0.5 - 1) *
     * 100 = 100.
     */
    val returnRate: Double
        get() = if (currentPrice == 0.0) -999999.0 else (1.0 / currentPrice - 1) * 100

    val averagePrice: Double
        get() = (upperStrike + lowerStrike) / 2

    val diffStrike: Double
        get() = upperStrike - lowerStrike

    /**
     * A currentPrice of 0.5 gives |(0.25/0.5 - 1) * 100| = 50.
     */
    val potentialLossRate: Double
        get() = if (currentPrice == 0.0) -999999.0 else abs((0.25 / currentPrice - 1) * 100)

    val inlineWarrant: String
        get() {
            // Branches run in order, so a price exactly at the midpoint reaches the midpoint case,
            // whose offset is parentPrice itself, and NaN falls to the empty status. Strikes 20
            // and 30 with parentPrice 28 give (30-28)/28*100 ≈ 7.14, shown as 離上限,07.14.
            val (offset, status) = when {
                parentPrice > averagePrice && parentPrice <= upperStrike ->
                    ((upperStrike - parentPrice) / parentPrice * 100) to "離上限"
                parentPrice < averagePrice && parentPrice >= lowerStrike ->
                    ((lowerStrike - parentPrice) / parentPrice * 100) to "離下限"
                parentPrice > upperStrike ->
                    (100.0 * ((parentPrice - upperStrike) / upperStrike)) to "上限外"
                parentPrice < lowerStrike ->
                    (100.0 * ((lowerStrike - parentPrice) / lowerStrike)) to "下限外"
                parentPrice == averagePrice ->
                    parentPrice to "中間價"
                else ->
                    0.0 to ""
            }

            val absOffset = abs(offset)
            // Values below 10 get a leading zero so the number part always has two integer digits
            return if (absOffset < 10) {
                "%s,0%.2f".format(Locale.US, status, absOffset)
            } else {
                "%s,%.2f".format(Locale.US, status, absOffset)
            }
        }
}
