/*
 * Holds a stored stock code and whether it receives push alerts.
 */
package com.ralvolin.finance.data.model

data class StockInfo(
        val StockCode:String,
        val push : Boolean
)
