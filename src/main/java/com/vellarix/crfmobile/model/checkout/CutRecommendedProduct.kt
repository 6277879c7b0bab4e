package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName as c

/**
 * Fields are nullable with defaults, but images has none, so it must always be passed.
 */
data class CutRecommendedProduct(
    @c("id")
    val id: String? = "",
    @c("display_name")
    val name: String? = "",
    @c("images")
    val images: ImageCutRecommendedProduct?,
)
