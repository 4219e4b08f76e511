/*
 * Lets one list mix title rows (Item) with quote rows (Data), whose news count and item can be
 * swapped in place.
 */
package com.quanotec.model

import com.ralvolin.finance.data.StockQuoteInfo
import com.ralvolin.finance.data.StockQuoteItem

sealed class StockQuoteModel {
    data class Item(val title: String) : StockQuoteModel()
    data class Data(
        val info: StockQuoteInfo,
        var newsCount: NewsCount,
        var item: StockQuoteItem?) : StockQuoteModel()
}
