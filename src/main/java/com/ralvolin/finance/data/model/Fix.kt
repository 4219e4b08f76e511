/*
 * Holds two string lists that Gson fills from JSON keys "1" and "2".
 */
package com.ralvolin.finance.data.model

import com.google.gson.annotations.SerializedName

data class Fix(

	@field:SerializedName("1")
	val one: List<String>,

	@field:SerializedName("2")
	val two: List<String>
)
