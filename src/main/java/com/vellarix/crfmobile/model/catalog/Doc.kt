/*
 * Holds one catalog product entry: prices, identifiers, stock, packaging and image details, plus
 * optional cut and tagging data.
 */
package com.vellarix.crfmobile.model.catalog

import java.util.ArrayList

/**
 * Only cuts and ebTagging have defaults (null), so every other field must be supplied; cuts is a
 * mutable ArrayList, so its contents can change though the reference is val.
 */
data class Doc(
    val active_price: Double,
    val app_price: Double,
    val average_weight: Int,
    val badge: Badge,
    val behavior: String,
    val behavior_url: String,
    val brand: String,
    val catalog_ref_id: String,
    val click_and_collect: Boolean,
    val color_rollup: String,
    val cuts: ArrayList<Cut> ?= null,
    val display_name: String,
    val document_type: String,
    val ean13: String,
    val ebTagging: EbTagging ?= null,
    val image_path: String,
    val list_price: Double,
    val measure_unit: String,
    val multipoint_delivery: Boolean,
    val num_images: Int,
    val offer_id: String,
    val price_per_unit_text: String,
    val product_id: String,
    val section: String,
    val sell_pack_unit: Int,
    val stock: Int,
    val unit_conversion_factor: Double,
    val url: String
)
