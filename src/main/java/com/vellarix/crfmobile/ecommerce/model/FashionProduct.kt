/*
 * Immutable fashion item: text details, seller, promotions, sale info, plus its colour, size and
 * SKU options and current selection.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion

/**
 * All properties are val, so changing the chosen colour or size means making a new instance, e.g.
 * with copy().
 */
data class FashionProduct(
    val id: String,
    val name: String,
    val description: String,
    val sellerName: String,
    val promotions: List<Promotion>,
    val sizeGuide: String,
    val saleInfo: List<SaleInfo>,
    val advantages: List<Advantage>,
    val selectedColor: String,
    val selectedSize: String,
    val colors: List<Color>,
    val sizes: List<Size>,
    val skus: List<Sku>,
    val addedToCart: Int,
    val site: String
)
