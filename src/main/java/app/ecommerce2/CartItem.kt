/*
 * Gson reads one cart line from the product_id, sku_id and units JSON keys.
 */
package app.ecommerce2

import com.google.gson.annotations.SerializedName

class CartItem(
    @SerializedName("product_id") val id: String = "",
    @SerializedName("sku_id") val skuId: String = "",
    @SerializedName("units") val units: Int = 0,
)
