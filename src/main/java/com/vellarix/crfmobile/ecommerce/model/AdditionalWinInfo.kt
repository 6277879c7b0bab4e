package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * One line of the additional wine information of a product.
 */
data class AdditionalWinInfo(
    @c("name") val name: String?,
    @c("value") val value: String?
)
