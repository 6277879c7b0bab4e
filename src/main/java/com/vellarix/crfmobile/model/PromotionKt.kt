/*
 * Picks a promotion's image and destination URL by pass status, preferring the matching field over
 * the general one, and wraps both in a banner item.
 */
@file:JvmName("PromotionKt")

package com.vellarix.crfmobile.model

import com.vellarix.crfmobile.model.club.BannerItem

fun Promotion.moreServicesDestinationUrl(hasPass: Boolean): String? {
    if (hasPass && !linkUsuarioConPass.isNullOrBlank()) return linkUsuarioConPass
    if (!hasPass && !linkUsuarioSinPass.isNullOrBlank()) return linkUsuarioSinPass
    return link
}

fun Promotion.moreServicesImageUrl(hasPass: Boolean): String {
    if (hasPass && !imagenUsuarioConPass.isNullOrBlank()) return imagenUsuarioConPass ?: ""
    // Also reached with a pass whose image is blank, so that user falls back to the no-pass image
    // before the general one.
    if (!imagenUsuarioSinPass.isNullOrBlank()) return imagenUsuarioSinPass ?: ""
    return imagen
}

fun Promotion.toMoreServicesBannerItem(hasPass: Boolean): BannerItem? {
    // No banner without an image, and a null link becomes empty.
    val imageUrl = moreServicesImageUrl(hasPass).takeIf { it.isNotBlank() } ?: return null
    val destinationUrl = moreServicesDestinationUrl(hasPass).orEmpty()
    return BannerItem(
        imageUrl,
        destinationUrl,
        destinationUrl
    )
}
