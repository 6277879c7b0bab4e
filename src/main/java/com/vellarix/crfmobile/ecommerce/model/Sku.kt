/*
 * Describes one stock-keeping unit read by Gson, bundling its color, EAN-13 code, size, seller
 * offers and pictogram details.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their JSON keys: color maps to colorId, id to skuId, offers to
 * sellers and pictograms to tissueInfo.
 */
data class Sku(
    @SerializedName("color")
    val colorId: String? = "",
    @SerializedName("ean13")
    val ean13: String? = "",
    @SerializedName("enable_flix_media")
    val enableFlixMedia: Boolean? = false,
    @SerializedName("flix_media")
    val flixMedia: FlixMedia? = null,
    @SerializedName("id")
    val skuId: String? = "",
    @SerializedName("offers")
    val sellers: List<Seller>,
    @SerializedName("pictograms")
    val tissueInfo: List<TissueInfo>,
    @SerializedName("online_only")
    val onlineOnly: Boolean? = false,
    @SerializedName("size")
    val size: String? = ""
)
