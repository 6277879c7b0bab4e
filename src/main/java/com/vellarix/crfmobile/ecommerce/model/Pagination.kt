/*
 * Paging data read by Gson from JSON; any key that is absent leaves its field null.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("offset")
    val offset: Int?,
    @SerializedName("page_size")
    val pageSize: Int?,
    @SerializedName("total_results")
    val totalResults: Long?
)
