/*
 * Maps child link data to EcommCategoryLink like the sibling mapper, defaulting nulls to false or
 * empty strings.
 */
@file:JvmName("EcommChildLinksKt")

package com.vellarix.crfmobile.ecommerce.model

fun ChildLinksData.mapToEcommCategoryLink(): EcommCategoryLink {
    // The source's image_url field feeds imageUrl here.
    return EcommCategoryLink(
        currentCategory ?: false,
        displayName ?: "",
        id ?: "",
        image_url ?: "",
        categoryUrl ?: "",
        url ?: "",
        behavior ?: "",
        behaviorUrl ?: "",
        false
    )
}
