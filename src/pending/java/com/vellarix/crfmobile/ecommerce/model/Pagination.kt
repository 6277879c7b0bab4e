package com.vellarix.crfmobile.ecommerce.model

import app.annotations.meta.c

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
