package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

data class Color(

    @c("id")
    val id: String? =  "",

    @c("images")
    val images: List<Image>,

    @c("pantone")
    val pantone: String? = "",

    @c("value")
    val value: String? = "",

    var selected: Boolean = false
)
