/*
 * Holds the cart changes read from JSON by Gson, grouped into removed entries, price updates and
 * unit updates, and is Serializable so it can be passed whole.
 */
package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartChanges(
    @SerializedName("removed") val removed: List<String>? = emptyList(),
    @SerializedName("updated_price") val priceUpdated: List<CartItemPriceUpdated>? = emptyList(),
    @SerializedName("updated_units") val unitsUpdated: List<CartItemUnitsUpdated>? = emptyList()
) : Serializable {

    /**
     * Returns true when every list is null or empty, so a change set with empty lists also counts
     * as null.
     */
    fun isNull(): Boolean {
        return removed.isNullOrEmpty() && priceUpdated.isNullOrEmpty() && unitsUpdated.isNullOrEmpty()
    }
}
