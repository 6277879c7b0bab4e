/*
 * Saved cart reply, where Gson reads the "s_cart" object into the same CartItemList type that
 * CartResponse uses.
 */
package app.ecommerce2

import com.google.gson.annotations.SerializedName

class SavedCartResponse(
    @SerializedName("s_cart")
    val sCart: CartItemList,
)
