/*
 * Plain holder for one non-food product, bundling its text details, seller, promotions, sale info,
 * advantages and SKUs.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion

/**
 * Without SerializedName annotations, Gson would match JSON keys to these property names exactly.
 */
data class NonFoodProduct(
    val id: String,
    val name: String,
    val description: String,
    val sellerName: String,
    val promotions: List<Promotion>,
    val saleInfo: List<SaleInfo>,
    val advantages: List<Advantage>,
    val skus: List<Sku>
)
