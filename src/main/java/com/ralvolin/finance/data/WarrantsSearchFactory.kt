/*
 * Turns a JSON array of warrant search records into row headers, column headers and cell rows for
 * a table view, with the columns chosen by filterType. The JSON is parsed once, on first use. Each
 * getter then rebuilds the visible list through getItems, which filters and sorts by returnRate as
 * it stands at call time. Setting returnRate before fetching rows, headers and cells keeps them in
 * step.
 */
package com.ralvolin.finance.data

import android.util.Pair

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvolin.finance.data.tableview.TableViewCell
import com.ralvolin.finance.data.tableview.TableViewRowHeader
import com.ralvolin.finance.fragment.WarrantsCBBCSearchFragment.FilterType

import timber.log.Timber

class WarrantsSearchFactory(jsonString: String, val filterType: FilterType) {

    /**
     * Parsed only on first access; a malformed string yields an empty list, so every getter then
     * returns nothing and size() is 0.
     */
    private val searchItems by lazy {
        fromJson(jsonString)
    }

    /**
     * Inclusive range (first, second) of return rates; null switches getItems to gearing order.
     * Example: (5.0, 10.0) keeps rows whose return rate is 5 to 10, highest first.
     */
    var returnRate : Pair<Double, Double>? = null

    /**
     * Row ids are positions in the sorted list; row i matches row i of getCellItems because both
     * read getItems with the same ordering.
     */
    fun getRowHeader() : List<TableViewRowHeader> = mutableListOf<TableViewRowHeader>().apply {
        getItems().forEachIndexed { i, data ->
            add(TableViewRowHeader(i.toString(), data.code))
        }
    }

    /**
     * Header ids follow the same index scheme as cell ids, so the cell at position i lines up with
     * header i.
     */
    fun getColumnHeader() : List<TableViewCell> = mutableListOf<TableViewCell>().apply {
        headers.forEachIndexed { i, s ->
            add(TableViewCell("-${i + 2}", s))
        }
    }

    fun getCellItems() : List<List<TableViewCell>> = mutableListOf<List<TableViewCell>>().apply{
        getItems().forEach{ data ->
            add(mutableListOf<TableViewCell>().apply {
                getCell( data ).forEachIndexed { i, d ->
                    add(TableViewCell("-${i + 2}", d))
                }
            })
        }
    }

    /**
     * Value order must match headers for the same filterType, with 16 values for CBBC and WARRANT
     * and 15 for the remaining type.
     */
    private fun getCell(data: WarrantsSearchData) : Array<Any> = when(filterType) {
        FilterType.CBBC -> {
            arrayOf(data.issuerName, data.cbbcType, data.parentName, data.callPrice, data.callPriceRemaining, data.exPrice, data.expiredDate, data.subRatio,
                data.currentPrice, data.adjustedPrice, data.changePercent, data.prevEffGear, data.prevPremium, data.volume, data.omv, data.omvPercent)
        }
        FilterType.WARRANT -> {
            arrayOf(data.issuerName, data.warrantType, data.parentName, data.exPrice, data.prevEffGear, data.volatility, data.expiredDate, data.inoutPrice, data.subRatio,
                data.currentPrice, data.changePercent, data.prevPremium, data.delta, data.volume, data.omv, data.omvPercent)
        }
        else -> {
            arrayOf(data.issuerName, data.parentName, data.lowerStrike, data.upperStrike, data.diffStrike, data.averagePrice,
                data.expiredDate, data.inlineWarrant, data.returnRate, data.potentialLossRate,
                data.currentPrice, data.changePercent, data.turnover, data.omv, data.omvPercent)
        }
    }

    // With a return-rate range set: filter by it (an upper bound of 0 keeps all) and sort by return rate;
    // otherwise sort by effective gearing.
    private fun getItems() = returnRate?.let { returnRate ->
        searchItems.filter { data ->
            (data.returnRate in returnRate.first .. returnRate.second || returnRate.second == 0.0)
        }.sortedByDescending { it.returnRate }
    } ?: searchItems.sortedByDescending { it.prevEffGear }

    /**
     * Filters and sorts the whole list again on each call.
     */
    fun size() = getItems().size

    private val headers by lazy {
        when (filterType) {
            FilterType.CBBC -> arrayOf("發行商", "牛/熊", "相關資產", "收回價", "距離收回價", "行使價", "到期日", "換股比率", "現價(元)", "調整後價格", "升跌(%)", "槓桿比率(倍)", "溢價(%)", "成交金額", "街貨量", "街貨比率(%)")
            FilterType.WARRANT -> arrayOf("發行商", "購/沽", "相關資產", "行使價", "實際槓桿(倍)", "引伸波幅(%)", "到期日", "價內/價外(%)", "換股比率", "現價(元)", "升跌(%)", "溢價(%)", "對沖值(%)", "成交金額", "街貨量", "街貨比率(%)")
            else -> arrayOf("發行商", "相關資產", "下限價", "上限價", "區間寬度", "中間價", "到期日", "界內/界外(%)", "預期回報率(%)", "潛在虧損率(%)", "現價", "升跌(%)", "成交金額", "街貨量", "街貨比率(%)")
        }
    }

    /**
     * Convert a Json response into a list of search model.
     */
    private fun fromJson(jsonString: String): List<WarrantsSearchData> {
        val type = object : TypeToken<ArrayList<WarrantsSearchData>>() {}.type
        // Any parse exception is logged and replaced by an empty list.
        return try {
            Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            Timber.e("-54 , fromJson : %s", e.message)
            arrayListOf()
        }
    }
}
