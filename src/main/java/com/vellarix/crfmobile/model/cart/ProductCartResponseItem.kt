/*
 * Gson model of one product line in GetCartResponse.ItemsCart; every property is nullable and has
 * a private setter, so its values come only from deserialization.
 */
package com.vellarix.crfmobile.model.cart

import com.google.gson.annotations.SerializedName

class ProductCartResponseItem {
    @SerializedName("product_id")
    var product_id: String? = null
        private set

    @SerializedName("sku_id")
    var skuId: String? = null
        private set

    @SerializedName("units")
    var units: Int? = null
        private set

    @SerializedName("ean")
    var ean: String? = null
        private set

    @SerializedName("cut_type")
    var cut_type: String? = null
        private set
}
