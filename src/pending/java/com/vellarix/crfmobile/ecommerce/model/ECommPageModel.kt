package com.vellarix.crfmobile.ecommerce.model

import app.annotations.meta.c

/**
 * content and page are typed Any, so callers must check their type before use.
 */
data class ECommPageModel(
    @c("content") val content: Any,
    @c("id")      val id: String,
    @c("page")    val page: Any
)
