/*
 * Gson model for the food, cellar and non-food carts; each cart is null when its JSON key is
 * absent.
 */
package com.vellarix.crfmobile.model.cart

import com.google.gson.annotations.SerializedName

data class GetCartOldResponse(
    @SerializedName("s_cart")
    val foodCart: TypeCart? = null,
    @SerializedName("c_cart")
    val cellarCart: TypeCart? = null,
    @SerializedName("nf_cart")
    val nonFoodCart: TypeCart? = null,
)
