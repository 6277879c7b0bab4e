package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Only assessment is non-null and has no default, so every other field may be absent from the
 * payload.
 */
data class Reviews(
		@field:c("assessment")
		var assessment: Int,

		@field:c("creation_date")
		var creationDate: String?,

		@field:c("id")
		var id: String?,

		@field:c("name")
		var name: String?,

		@field:c("review_text")
		var reviewText: String?,

		@field:c("title")
		var title: String?
)
