package com.vellarix.crfmobile.model.cart

import com.google.gson.annotations.SerializedName

/**
 * Immutable Gson model of one cart line; when a key is missing, units defaults to zero and the
 * other fields to null.
 */
data class ProductItemCart(
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("units")
    val units: Int = 0,
    @SerializedName("ean")
    val ean: String? = null,
    @SerializedName("cut_type")
    val cutType: String? = null,
)
