/*
 * Holds a recommended product's badge as Gson maps it from JSON, with empty-string text and false
 * defaults.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName

data class BadgeRecommendedProduct(
    @SerializedName("url")
    val url: String? = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("several_promotions")
    val severalPromotions: Boolean = false
)
