/*
 * Describes one child category link read by Gson from snake_case JSON keys, with every field
 * nullable except isOffer.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * isOffer comes from the app_featured_category key and defaults to false, while all other
 * properties may be null.
 */
class ChildLinksData(
    @SerializedName("category_url")
    val categoryUrl: String?,
    @SerializedName("current_category")
    val currentCategory: Boolean?,
    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("image_url")
    val image_url: String?,



    @SerializedName("url")
    val url: String?,

    @SerializedName("behavior")
    val behavior: String?,

    @SerializedName("behavior_url")
    val behaviorUrl: String?,

    @SerializedName("app_featured_category")
    val isOffer: Boolean = false

)
