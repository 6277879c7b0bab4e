/*
 * Holds one review read by Gson, each field bound to the JSON key in its SerializedName
 * annotation.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Only assessment is non-null; every other field may be null.
 */
data class Reviews(
		@field:SerializedName("assessment")
		var assessment: Int,

		@field:SerializedName("creation_date")
		var creationDate: String?,

		@field:SerializedName("id")
		var id: String?,

		@field:SerializedName("name")
		var name: String?,

		@field:SerializedName("review_text")
		var reviewText: String?,

		@field:SerializedName("title")
		var title: String?
)
