/*
 * Gson model mapping the JSON "thumbnail" field to url, empty by default.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName

data class ImageCutRecommendedProduct(
    @SerializedName("thumbnail")
    val url: String? = ""
)
