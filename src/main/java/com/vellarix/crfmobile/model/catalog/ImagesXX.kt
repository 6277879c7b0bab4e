/*
 * Holds separate desktop and mobile image strings together in one value.
 */
package com.vellarix.crfmobile.model.catalog

data class ImagesXX(
    val desktop: String,
    val mobile: String
)
