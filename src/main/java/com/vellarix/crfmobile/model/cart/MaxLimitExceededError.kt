/*
 * One error entry holding a message, a numeric code and params that name the affected item; all
 * three are nullable.
 */
package com.vellarix.crfmobile.model.cart

import com.google.gson.annotations.SerializedName

class MaxLimitExceededError{
    @SerializedName("message")
    var message: String? = null

    @SerializedName("code")
    var code: Int? = null

    @SerializedName("params")
    var params: MaxLimitExceededParams? = null
}
