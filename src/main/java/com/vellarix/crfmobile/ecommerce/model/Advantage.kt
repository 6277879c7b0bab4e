package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * One advantage shown on a product page: an icon and its text.
 */
data class Advantage(
    @c("image") val image: String?,
    @c("text") val text: String?
)
