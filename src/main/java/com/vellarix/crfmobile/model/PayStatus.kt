/*
 * Holds a payStatus string read by Gson, empty until a value arrives.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class PayStatus {
    @SerializedName("payStatus")
    var payStatus = ""
}
