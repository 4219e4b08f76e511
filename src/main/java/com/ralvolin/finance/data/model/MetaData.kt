/*
 * Pairs response metadata with untyped data, which dataString renders through toString.
 */
package com.ralvolin.finance.data.model

data class MetaData(

	val meta: Meta,

	val data: Any
) {
	val dataString: String
		get() = data.toString()
}
