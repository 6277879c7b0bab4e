package com.evverel.renmebex.features.shoplist

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.PersistentList
import app.promotion.model.ShopList

/**
 * Defaults are the first state: loading, empty list, no manual list.
 */
data class ShopListState(
    val shopList: PersistentList<ShopList> = persistentListOf(),
    val manuallyList: ShopList? = null,
    val loading: Boolean = true
)
