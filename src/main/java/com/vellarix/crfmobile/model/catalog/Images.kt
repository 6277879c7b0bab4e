/*
 * Holds a single thumbnail image, stored as a plain string.
 */
package com.vellarix.crfmobile.model.catalog

data class Images(
    val thumbnail: String
)
