/*
 * Holds one product entry of an ecommerce listing, with prices kept as strings and brand, images,
 * badge, cuts and info tags as nested objects.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.evverel.core.data.datasource.remote.network.response.ecommerce.Badge

/**
 * Only cuts, parent_category and secondary_eans lack defaults, so every caller must pass them;
 * units_in_stock defaults to 0 and sell_pack_unit to 1, yet both still accept null.
 */
data class Result(
    val badge: Badge? = null,
    val brand: Brand? = null,
    val catalog: String = "",
    val cuts: ArrayList<Cut>?,
    val ean13: String = "",
    val images: ImagesX? = null,
    val measure_unit: String = "",
    val name: String = "",
    val parent_category: ParentCategory,
    val price: String = "",
    val price_per_unit: String = "",
    val product_id: String = "",
    val secondary_eans: List<String>,
    val sku_id: String = "",
    val sms: String = "",
    val units_in_stock: Int?= 0,
    val sell_pack_unit: Int?= 1,
    val info_tags: List<InfoTag>? = null,
    val strikethrough_price: String? = null,
    val strikethrough_price_per_unit: String? = null,
    val url: String = ""
)
