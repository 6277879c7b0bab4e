package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

class ChildLinksData(
    @c("category_url")
    val categoryUrl: String?,
    @c("current_category")
    val currentCategory: Boolean?,
    @c("display_name")
    val displayName: String?,

    @c("id")
    val id: String?,

    @c("image_url")
    val image_url: String?,



    @c("url")
    val url: String?,

    @c("behavior")
    val behavior: String?,

    @c("behavior_url")
    val behaviorUrl: String?,

    @c("app_featured_category")
    val isOffer: Boolean = false

)
