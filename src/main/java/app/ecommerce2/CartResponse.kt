/*
 * Top-level cart reply, where Gson reads the "cart" object into a CartItemList.
 */
package app.ecommerce2

import com.google.gson.annotations.SerializedName

class CartResponse(
    @SerializedName("cart")
    val cart: CartItemList,

)
