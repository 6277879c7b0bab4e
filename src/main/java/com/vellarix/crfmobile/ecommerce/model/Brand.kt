package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * The brand of a product.
 */
data class Brand(
    @c("name") val name: String?,
    @c("url") val url: String?
)
