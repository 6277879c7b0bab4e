/*
 * Item list of one cart inside GetCartOldResponse; it is empty when the items key is missing.
 */
package com.vellarix.crfmobile.model.cart

import com.google.gson.annotations.SerializedName

data class TypeCart(
    @SerializedName("items")
    val products: List<ProductItemCart>? = emptyList()
)
