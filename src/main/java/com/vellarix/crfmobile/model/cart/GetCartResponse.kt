/*
 * Gson model that pairs a URL with an ItemsCart for each of the food, cellar and non-food carts;
 * every field stays null when its key is absent.
 */
package com.vellarix.crfmobile.model.cart

import com.google.gson.annotations.SerializedName

class GetCartResponse {
    @SerializedName("cellar_cart_url")
    var cellarCartUrl: String?= null

    @SerializedName("non_food_cart_url")
    var nonFoodCartUrl: String?= null

    @SerializedName("food_cart_url")
    var foodCartUrl: String?= null

    @SerializedName("s_cart")
    var foodCart: ItemsCart?= null

    @SerializedName("nf_cart")
    var nonFoodCart: ItemsCart?= null

    @SerializedName("c_cart")
    var cellarCart: ItemsCart? = null

    class ItemsCart {
        @SerializedName("id")
        var cartId: String? = null

        @SerializedName("items")
        var cartProducts: List<ProductCartResponseItem>? = null
            /**
             * The setter is private, so only Gson's field reflection fills this list.
             */
            private set
    }
}
