package com.vellarix.crfmobile.model.checkout

import app.annotations.meta.c

/**
 * Maps the "mobile" key; defaults to an empty string when absent.
 */
data class ImageRecommendedProduct(
    @c("mobile")
    val url: String? = ""
)
