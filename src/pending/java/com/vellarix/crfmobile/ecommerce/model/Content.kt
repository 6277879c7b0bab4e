package com.vellarix.crfmobile.ecommerce.model

import app.annotations.meta.c

/**
 * Both fields default to an empty string, though an explicit null is still allowed.
 */
data class Content(

    @c("title")
    val title: String? = "",

    @c("value")
    val value: String? = ""

)
