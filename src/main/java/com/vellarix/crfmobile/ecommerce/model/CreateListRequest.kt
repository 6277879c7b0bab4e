/*
 * Gson-mapped request body that serializes shopping-list strings under "shopping_lists" and
 * products under "products".
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class CreateListRequest(
    @SerializedName("shopping_lists")
    val shoppingList: List<String>,

    @SerializedName("products")
    val product: List<ProductModelView>)
