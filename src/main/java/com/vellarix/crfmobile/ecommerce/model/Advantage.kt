package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * One advantage shown on a product page: an icon and its text.
 */
data class Advantage(
    @SerializedName("image") val image: String?,
    @SerializedName("text") val text: String?
)
