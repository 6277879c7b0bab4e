/*
 * Gson maps a login reply's JSON keys onto these fields; absent keys keep false and empty
 * defaults.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class LoginResponse {

    @SerializedName("result")
    var result: Boolean = false

    @SerializedName("clientId")
    var clientId: String = ""

    @SerializedName("jwt")
    var jwt: String = ""
}
