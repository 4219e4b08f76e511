/*
 * Holds response metadata: status, total record count, creation date and method.
 */
package com.ralvolin.finance.data.model

data class Meta(

	val status: Int,

	val totalrecords: Int,

	val createDate: String,

	val method: String
)
