/*
 * Groups the fields describing one sellable catalog item into a single immutable record.
 */
package com.vellarix.crfmobile.model.catalog

/**
 * Prices are Strings and need parsing before arithmetic; only the stock and pack unit fields are
 * Int.
 */
data class SkuCard (
    val app_price: String,
    val app_price_per_unit: String,
    val badge: Badge,
    val brand: String,
    val catalog: String,
    val cuts: List<CutX>,
    val document_type: String,
    val ean: String,
    val images: ImagesXX,
    val list_price: String,
    val name: String,
    val price: String,
    val product_id: String,
    val sell_pack_unit: Int,
    val site: String,
    val sku_id: String,
    val units_in_stock: Int,
    val url: String
)
