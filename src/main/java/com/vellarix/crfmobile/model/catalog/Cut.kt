/*
 * Immutable data class pairing a display name with an Images value.
 */
package com.vellarix.crfmobile.model.catalog

data class Cut(
    val display_name: String,
    val images: Images
)
