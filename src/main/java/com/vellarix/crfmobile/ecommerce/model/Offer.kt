/*
 * Gson model for an offer's prices, stock count and how many units sit in the cart.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Prices stay as strings from the JSON; addedToCart is read from units_in_cart and, unlike the
 * other fields, is a non-null Int.
 */
data class Offer (
    @field:SerializedName("app_price")
    val price: String?,

    @field:SerializedName("price_per_unit")
    val price_per_unit: String?,

    @field:SerializedName("units_in_stock")
    var units_in_stock: Int?,

    @field:SerializedName("strikethrough_price")
    val strikethrough_price: String?,

    @field:SerializedName("strikethrough_price_per_unit")
    val strikethrough_price_per_unit: String?,

    @field:SerializedName("units_in_cart")
    var addedToCart: Int
)
