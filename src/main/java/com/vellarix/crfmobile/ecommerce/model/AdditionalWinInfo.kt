package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * One line of the additional wine information of a product.
 */
data class AdditionalWinInfo(
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: String?
)
