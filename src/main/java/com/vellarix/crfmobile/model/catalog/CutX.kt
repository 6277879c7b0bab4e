/*
 * Same fields as Cut, but images is typed ImagesXX instead of Images.
 */
package com.vellarix.crfmobile.model.catalog

data class CutX(
    val display_name: String,
    val images: ImagesXX
)
