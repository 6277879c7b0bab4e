/*
 * Turns nullable sibling link data into an EcommCategoryLink, replacing missing values with false
 * or empty strings.
 */
@file:JvmName("ECommSiblingLinksKt")

package com.vellarix.crfmobile.ecommerce.model

fun SiblingLinksData.mapToEcommCategoryLink(): EcommCategoryLink {
    // Arguments are positional, so their order must match the constructor. childDescendantEnabled
    // always starts false.
    return EcommCategoryLink(
        currentCategory ?: false,
        displayName ?: "",
        id ?: "",
        imageUrl ?: "", categoryUrl ?: "",
        url ?: "",
        behavior ?: "",
        behaviorUrl ?: "",
        false
    )
}
