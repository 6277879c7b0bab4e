package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Every field may be null; totalResults is a Long while offset and pageSize are Int.
 */
data class Pagination(
    @c("offset")
    val offset: Int?,
    @c("page_size")
    val pageSize: Int?,
    @c("total_results")
    val totalResults: Long?
)
