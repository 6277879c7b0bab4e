package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName as c

/**
 * Missing fields fall back to empty values, but an explicit JSON null can still yield null.
 */
data class GetRecommendedProductsResponse(
    @c("customer_id")
    val customerId: String? = "",
    @c("products")
    val products: List<RecommendedProduct>? = emptyList()
)
