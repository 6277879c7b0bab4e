/*
 * Wraps an optional ProductItem list, which Gson reads from the key sponsoredProducts because the
 * field has no annotation.
 */
package com.vellarix.crfmobile.ecommerce.model

data class SponsoredProductsResponse(
    val sponsoredProducts: List<ProductItem>? = null
)
