/*
 * Holds one color read from JSON with its images, while selected has no JSON key and starts false.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class Color(

    @SerializedName("id")
    val id: String? =  "",

    @SerializedName("images")
    val images: List<Image>,

    @SerializedName("pantone")
    val pantone: String? = "",

    @SerializedName("value")
    val value: String? = "",

    var selected: Boolean = false
)
