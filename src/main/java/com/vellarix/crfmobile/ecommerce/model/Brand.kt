package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * The brand of a product.
 */
data class Brand(
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String?
)
