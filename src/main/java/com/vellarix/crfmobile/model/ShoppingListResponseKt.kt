/*
 * Maps a CustomerShoppingList to a ShoppingList, turning a null id, name or owner into an empty
 * string and a null flag into false.
 */
@file:JvmName("ShoppingListResponseKt")

package com.vellarix.crfmobile.model

fun CustomerShoppingList.mapToShoppingList() = ShoppingList(
    id = idList ?: "",
    name = name ?: "",
    owner = owner ?: "",
    itemsQuantity = itemsQuantity,
    defaultList = defaultList ?: false,
    lastSelected = lastSelected ?: false,
    site = site,
)
