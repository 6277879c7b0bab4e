/*
 * Gson model of a cart update result with a session id and counts; absent keys keep the
 * empty-string and zero defaults.
 */
package com.vellarix.crfmobile.model.cart

import com.google.gson.annotations.SerializedName

class ProductCartResponse {
    @SerializedName("session_id")
    var sessionId: String = ""

    @SerializedName("result_quantity")
    var resultQuantity: Int = 0

    @SerializedName("items_added_count")
    var itemsAdded: Int = 0
}
