package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * content and page are typed Any, so callers must check their type before use.
 */
data class ECommPageModel(
    @c("content") val content: Any,
    @c("id")      val id: String,
    @c("page")    val page: Any
)
