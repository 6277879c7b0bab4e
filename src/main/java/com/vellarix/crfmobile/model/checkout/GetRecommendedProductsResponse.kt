/*
 * Gson model of a customer's recommended products; both fields default to empty when absent.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName

data class GetRecommendedProductsResponse(
    @SerializedName("customer_id")
    val customerId: String? = "",
    @SerializedName("products")
    val products: List<RecommendedProduct>? = emptyList()
)
