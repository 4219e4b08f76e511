/*
 * Pairs the adaptive string list with a Fix holding the two keyed lists.
 */
package com.ralvolin.finance.data.model

data class Hls(

	val adaptive: List<String>,

	val fix: Fix
)
