package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Both fields default to an empty string, though an explicit null is still allowed.
 */
data class Content(

    @c("title")
    val title: String? = "",

    @c("value")
    val value: String? = ""

)
