/*
 * Gson model mapping the JSON "mobile" field to url, empty by default.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName

data class ImageRecommendedProduct(
    @SerializedName("mobile")
    val url: String? = ""
)
