package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

/**
 * Every field is a string that defaults to empty, so an absent key leaves "" rather than null.
 */
class Sales : Serializable {

    @c("clientId")
    var clientId: String = ""

    @c("deviceId")
    var deviceId: String = ""

    @c("saleDate")
    var saleDate: String = ""

    @c("origin")
    var origin: String = ""

    @c("saleId")
    var saleId: String = ""

    /**
     * The annotation sets the serialized key, so the ammount spelling must stay as the payload
     * expects.
     */
    @c("ammount")
    var ammount: String = ""

    @c("payMethod")
    var payMethod: String = ""
}
