package com.vellarix.crfmobile.ecommerce.model

import app.annotations.meta.c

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
