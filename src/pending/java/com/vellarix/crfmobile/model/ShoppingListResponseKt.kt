@file:JvmName("ShoppingListResponseKt")

package com.vellarix.crfmobile.model

/**
 * Null ids, names and owners become empty strings and missing flags become false, so the result
 * never carries those nulls.
 */
fun CustomerShoppingList.mapToShoppingList() = ShoppingList(
    idList = idList ?: "",
    name = name ?: "",
    owner = owner ?: "",
    itemsQuantity = itemsQuantity,
    isDefault = defaultList ?: false,
    isLastSelected = lastSelected ?: false,
    site = site,
)
