/*
 * Gson model of a stamp: a description and two image URLs, with imgUrl2 read from img_url_x2.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class Stamps(
    @SerializedName("description") val description: String?,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("img_url_x2") val imgUrl2: String?,
)
