/*
 * The item named in an error, with its quantity and ref; both are null if absent.
 */
package com.vellarix.crfmobile.model.cart

import com.google.gson.annotations.SerializedName

class MaxLimitExceededItem {
    @SerializedName("quantity")
    var quantity: Int? = null

    @SerializedName("ref")
    var ref: String? = null
}
