package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName as c

/**
 * Text fields default to empty strings rather than null, and severalPromotions defaults to false
 * when the key is absent.
 */
data class BadgeRecommendedProduct(
    @c("url")
    val url: String? = "",
    @c("name")
    val name: String? = "",
    @c("description")
    val description: String? = "",
    @c("several_promotions")
    val severalPromotions: Boolean = false
)
