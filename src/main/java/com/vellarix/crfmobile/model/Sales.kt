/*
 * Serializable Gson model of one sale record. Every field is a mutable string that starts as empty
 * text, so a JSON key that is absent leaves "" in place of null.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Sales : Serializable {

    @SerializedName("clientId")
    var clientId: String = ""

    @SerializedName("deviceId")
    var deviceId: String = ""

    @SerializedName("saleDate")
    var saleDate: String = ""

    @SerializedName("origin")
    var origin: String = ""

    @SerializedName("saleId")
    var saleId: String = ""

    @SerializedName("ammount")
    var ammount: String = ""

    @SerializedName("payMethod")
    var payMethod: String = ""
}
