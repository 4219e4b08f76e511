/*
 * Keeps two watch lists of stock quotes, chosen by stockFooter, in companion-object lists that
 * outlive any one view model, and publishes the chosen list through liveData. loadData rebuilds
 * that list from the records in UserSettings, posts it at once, then launches one coroutine per
 * entry to fetch its quote and, if expired, its news count before posting again. Set stockFooter
 * before calling loadData, saveData or list, since all three branch on it.
 */
package com.quanotec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralvolin.finance.UserSettings
import com.ralvolin.finance.data.StockQuoteInfo
import com.ralvolin.finance.data.StockQuoteItem
import com.ralvolin.finance.util.MyStockHelper
import com.obmemex.finance.R
import com.quanotec.model.FinanceService
import com.quanotec.model.NewsCount
import com.quanotec.model.StockQuoteModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class MyStockViewModel : ViewModel() {
    val liveData = MutableLiveData<List<StockQuoteModel>>()

    /**
     * my_a_stock_footer selects the stockARecords key and alist; any other value selects
     * stockRecords and hlist.
     */
    var stockFooter: Int = R.string.my_stock_footer

    private val userSettings: UserSettings
        get() = UserSettings.newInstance()
    /**
     * Re-parsed from storage on every read, so it always reflects the last saved records.
     */
    private val hStock: List<StockQuoteInfo>
        get() {
            val s: String = userSettings.stockRecords
            return MyStockHelper.fromJson(s)
        }
    private val aStock: List<StockQuoteInfo>
        get() {
            val s: String = userSettings.stockARecords
            return MyStockHelper.fromJson(s)
        }

    fun saveData(list: List<StockQuoteInfo>) {
        val s = list.toString()
        if (stockFooter == R.string.my_a_stock_footer) {
            userSettings.stockARecords = s
        } else {
            userSettings.stockRecords = s
        }
    }

    fun loadData() {
        // step 0. update local memory
        if (stockFooter == R.string.my_a_stock_footer) {
            val records = aStock
            // Each stored record is paired with the quote and news count already cached for its
            // code, so the list posted in step 1 shows known quotes before any fetch.
            val refs = records.map { it ->
                val prev = getCache(alist, it.stockCode)
                val newsCount = prev?.newsCount ?: NewsCount()
                StockQuoteModel.Data(it, newsCount, prev?.item)
            }
            // The shared list is cleared and refilled in place, not replaced.
            alist.clear()
            alist.addAll(0, refs)
        } else {
            val records = hStock
            val refs = records.map { it ->
                val prev = getCache(hlist, it.stockCode)
                val newsCount = prev?.newsCount ?: NewsCount()
                StockQuoteModel.Data(it, newsCount, prev?.item)
            }
            hlist.clear()
            hlist.addAll(0, refs)
        }

        // step 1 : show out previous data ASAP
        liveData.value = list

        // step 2 : update data one-by-one
        val datas = list.filterIsInstance(StockQuoteModel.Data::class.java)
        // Updates run concurrently, so the list may be posted several times, in any completion
        // order.
        datas.forEach { data ->
            val stockCode = data.info.stockCode
            updateData(data, stockCode)
        }
    }

    private fun updateData(data: StockQuoteModel.Data, stockCode: String) {
        viewModelScope.launch {
            val fetch = getAfeQuote(stockCode)

            // Only an expired count is refetched, so repeated loads reuse a fresh one.
            if (data.newsCount.isExpired()) {
                data.newsCount = getStockNewsNum(stockCode)
                Timber.e("-76 , getStockNewsNum : %s == %s", stockCode, data.newsCount)
            }

            // A failed fetch never overwrites a cached quote: a cached SUCCESS item followed by an
            // ERROR result is kept and nothing is posted. With no cached item, even ERROR or
            // NODATA is stored so the entry has a status.
            if (data.item != null && fetch.status != "SUCCESS") {
                Timber.e("-106 , getAfeQuote : %s==%s ignored", stockCode, fetch.status)
                return@launch
            } else {
                // force update
                data.item = fetch
                Timber.d("-101 , getAfeQuote : %s==%s updated", stockCode, fetch.status)
            }

            // viewModelScope runs on the main thread, so setting value directly is allowed; the
            // whole list is posted, not just this entry.
            liveData.value = list
        }
    }

    val list: List<StockQuoteModel>
        get() = if (stockFooter == R.string.my_a_stock_footer) alist else hlist

    private fun getCache(list: List<StockQuoteModel>, stockCode: String): StockQuoteModel.Data? {
        return list.filterIsInstance(StockQuoteModel.Data::class.java)
            .firstOrNull { stockCode == it.info.StockCode }
    }

    /**
     * A thrown request gives an ERROR item and a response with no parsed items gives NODATA;
     * otherwise the first parsed item is returned.
     */
    private suspend fun getAfeQuote(StockCode: String) = withContext(Dispatchers.IO) {
        Timber.d("-127 , getAfeQuote : %s", StockCode)
        var err: Throwable? = null
        val xml = try {
            FinanceService.get().getAfeQuote(StockCode)
        } catch (e: Throwable) {
            err = e
            null
        }
        val result = xml?.let { StockQuoteItem.fromXML(it).firstOrNull() ?: StockQuoteItem(StockCode, "NODATA") }
                ?: StockQuoteItem(StockCode, "ERROR")
        err?.let { Timber.e(err,"-97 , getAfeQuote : %s=%s", StockCode, err.message) }
        return@withContext result
    }

    private suspend fun getStockNewsNum(StockCode: String) = withContext(Dispatchers.IO) {
        Timber.d("-112 , getStockNewsNum : %s", StockCode)
        var err: Throwable? = null
        val text = try {
            FinanceService.get().getStockNewsNum(StockCode)
        } catch (e: Throwable) {
            err = e
            null
        }
        val result = text?.let {
            // Takes the digits after count": in the text, e.g. "count":12 gives NewsCount(12,
            // now); no match gives 0, and a thrown request gives the default NewsCount.
            val pattern = """count\":(\d+)"""
            return@let pattern.toRegex().find(it)?.groupValues?.get(1) ?: "0"
        }?.let { it ->
            NewsCount(it.toInt(), System.currentTimeMillis())
        }?: NewsCount()
        err?.let { Timber.e(err,"-117 , getAfeQuote : %s=%s", StockCode, err.message) }
        return@withContext result
    }

    companion object {
        /**
         * Shared by every instance, so cached quotes survive the view model being recreated.
         */
        val hlist: MutableList<StockQuoteModel> = mutableListOf()
        val alist: MutableList<StockQuoteModel> = mutableListOf()
    }
}
