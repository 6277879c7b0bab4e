/*
 * One-shot view-model effects that the shop list screen reacts to.
 */
package com.evverel.renmebex.features.shoplist

sealed interface ShopListAction {
    data object NavigateToCatalogs : ShopListAction
}
