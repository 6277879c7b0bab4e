package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName as c

/**
 * Maps the "thumbnail" key; defaults to an empty string when absent.
 */
data class ImageCutRecommendedProduct(
    @c("thumbnail")
    val url: String? = ""
)
