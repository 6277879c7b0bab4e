/*
 * Builds cart menu entries, one per category, from the per-category counts in a CartInfo. The
 * three enum constants carry mutable count and url, so each build call writes into shared
 * singletons, and lists returned earlier show the new values. getCountByType reads counts straight
 * from CartInfo and changes nothing.
 */
package com.vellarix.crfmobile.model

import analytics3.ClickType
import app.session.AppSession
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.responses.CartInfo

enum class CartMenuItems(
    val title: Int,
    val icon: Int,
    var count: Int,
    var url: String,
    val clickType: ClickType
) {
    FOOD(R.string.cart_info_food, R.drawable.technical_ic_cart_food,
        0, "", ClickType.CART_FOOD),
    CELLAR(R.string.cart_info_cellar, R.drawable.technical_ic_cart_cellar,
        0, "", ClickType.CART_CELLAR),
    NONFOOD(R.string.cart_info_nonfood, R.drawable.technical_ic_cart_nonfood,
        0, "", ClickType.CART_NONFOOD);

    companion object {
        fun getCartMenuItemsFromCartInfo(
            cartInfo: CartInfo,
            menuHiddenCategories: List<String>?
        ): ArrayList<CartMenuItems> {
            // Entries are added in FOOD, CELLAR, NONFOOD order, and a category with zero or
            // negative count is left out, so an all-zero CartInfo gives an empty list.
            val result: ArrayList<CartMenuItems> = ArrayList()

            // FOOD also needs "basicSite" absent from the hidden categories, and a null list hides
            // nothing. CELLAR and NONFOOD ignore that list.
            if (cartInfo.foodCart > 0 && ((menuHiddenCategories == null || !menuHiddenCategories.contains(
                    "basicSite"
                )))
            ) {
                FOOD.count = cartInfo.foodCart
                FOOD.url = "https://www.onlineshop.example".plus(AppSession.getInstance()
                    .getClientSecret())
                result.add(FOOD)
            }
            if (cartInfo.cellarCart > 0) {
                CELLAR.count = cartInfo.cellarCart
                CELLAR.url =
                    "https://www.onlineshop.example".plus(AppSession.getInstance().getPushToken())
                result.add(CELLAR)
            }
            if (cartInfo.nonFoodCart > 0) {
                NONFOOD.count = cartInfo.nonFoodCart
                NONFOOD.url =
                    "https://www.onlineshop.example".plus(AppSession.getInstance().getDeviceId())
                result.add(NONFOOD)
            }
            return result
        }

        @JvmStatic
        fun getCountByType(cartInfo: CartInfo, type: CartMenuItems): Int {
            // The when covers every constant, so no else branch is needed.
            return when (type) {
                FOOD -> cartInfo.foodCart
                CELLAR -> cartInfo.cellarCart
                NONFOOD -> cartInfo.nonFoodCart
            }
        }
    }
}
