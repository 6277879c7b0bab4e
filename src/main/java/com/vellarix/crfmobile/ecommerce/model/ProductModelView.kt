/*
 * Pairs a product id and SKU id with a wanted quantity, mapped from JSON by Gson; quantity
 * defaults to zero.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ProductModelView(
    @SerializedName("product_id")
    val id: String?,
    @SerializedName("sku_id")
    val skuId: String?,
    @SerializedName("quantity_desired")
    val quantityDesired: Int = 0
)
