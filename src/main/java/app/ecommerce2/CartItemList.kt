/*
 * Wraps the JSON "items" array of cart lines as a list of CartItem.
 */
package app.ecommerce2

import com.google.gson.annotations.SerializedName

class CartItemList(
    @SerializedName("items") val items: List<CartItem>
)
