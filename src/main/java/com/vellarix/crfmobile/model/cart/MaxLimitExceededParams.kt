/*
 * Wrapper that reads the JSON item object into a MaxLimitExceededItem.
 */
package com.vellarix.crfmobile.model.cart

import com.google.gson.annotations.SerializedName

class MaxLimitExceededParams {
    @SerializedName("item")
    var item: MaxLimitExceededItem? = null
}
