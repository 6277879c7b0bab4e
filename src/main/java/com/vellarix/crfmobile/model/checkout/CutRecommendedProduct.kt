/*
 * Gson maps a recommended product's id, display name and images from JSON, with id and name
 * defaulting to empty strings.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName

data class CutRecommendedProduct(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("display_name")
    val name: String? = "",
    @SerializedName("images")
    val images: ImageCutRecommendedProduct?,
)
