/*
 * Pairs a client id with an Addresses value under Gson's JSON keys.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class MyAccountAddressData {

    @SerializedName("address")
    var address: Addresses? = null

    @SerializedName("clientId")
    var clientId: String = ""

}
