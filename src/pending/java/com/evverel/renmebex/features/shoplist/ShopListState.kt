package com.evverel.renmebex.features.shoplist

import common.Flows
import common.Resource
import app.promotion.model.ShopList

/**
 * Defaults are the first state: loading, empty resource, no manual list.
 */
data class ShopListState(
    val shopList: Resource<ShopList> = Flows.empty(),
    val manuallyList: ShopList? = null,
    val loading: Boolean = true
)
