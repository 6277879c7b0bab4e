package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName as c

/**
 * Maps the "mobile" key; defaults to an empty string when absent.
 */
data class ImageRecommendedProduct(
    @c("mobile")
    val url: String? = ""
)
