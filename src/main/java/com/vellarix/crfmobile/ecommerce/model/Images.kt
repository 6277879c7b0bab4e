/*
 * Holds one non-null thumbnail string, without JSON names or defaults.
 */
package com.vellarix.crfmobile.ecommerce.model

data class Images(
    val thumbnail: String
)
