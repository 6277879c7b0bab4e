/*
 * Gson model of an error response that carries an array of MaxLimitExceededError entries.
 */
package com.vellarix.crfmobile.model.cart

import com.google.gson.annotations.SerializedName

class MaxLimitExceeded{
    @SerializedName("errors")
    var errors: Array<MaxLimitExceededError>? = null
}
