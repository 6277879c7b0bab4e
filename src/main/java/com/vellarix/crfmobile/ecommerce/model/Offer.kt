package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Only addedToCart is non-nullable; it maps to "units_in_cart", not "addedToCart", and the prices
 * stay strings.
 */
data class Offer (
    @field:c("app_price")
    val price: String?,

    @field:c("price_per_unit")
    val price_per_unit: String?,

    @field:c("units_in_stock")
    var units_in_stock: Int?,

    @field:c("strikethrough_price")
    val strikethrough_price: String?,

    @field:c("strikethrough_price_per_unit")
    val strikethrough_price_per_unit: String?,

    @field:c("units_in_cart")
    var addedToCart: Int
)
