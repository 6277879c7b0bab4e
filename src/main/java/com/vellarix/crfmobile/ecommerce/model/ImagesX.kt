/*
 * Holds a desktop and a mobile string, each empty by default.
 */
package com.vellarix.crfmobile.ecommerce.model

data class ImagesX(
    val desktop: String = "",
    val mobile: String = ""
)
