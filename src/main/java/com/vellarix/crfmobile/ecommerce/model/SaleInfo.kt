/*
 * Holds a display text and a clickable flag, both read from JSON by Gson.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class SaleInfo(

	@field:SerializedName("text")
	val text: String? = "",

	@field:SerializedName("clickable")
	val clickable: Boolean = false
)
