package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Defaults give an empty, non-clickable sale text when a field is omitted at construction.
 */
data class SaleInfo(

	@field:c("text")
	val text: String? = "",

	@field:c("clickable")
	val clickable: Boolean = false
)
