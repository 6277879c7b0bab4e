package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Both lists are serialized under the keys in the annotations, not the property names.
 */
data class CreateListRequest(
    @c("shopping_lists")
    val shoppingList: List<String>,

    @c("products")
    val product: List<ProductModelView>)
