package com.vellarix.crfmobile.model.club

/**
 * Item del banner promocional del club.
 */
data class BannerItem(
    val imageUrl: String,
    val clickUrl: String,
    val analyticsUrl: String,
    val imageDescription: String = ""
)
