/*
 * Holds two optional tag strings, each nullable and defaulting to empty.
 */
package com.vellarix.crfmobile.model.catalog

data class EbTagging(
    val add2cart: String? = "",
    val click: String? = ""
)
