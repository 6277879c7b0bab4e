/*
 * Personal details for a client, mapped by Gson; birth date and postal code stay null when absent,
 * while the others default to empty.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class MyAccountPersonalData  {

    @SerializedName("birthDate")
    var birthDate: String? = null

    @SerializedName("postalCode")
    var postalCode: String? = null

    @SerializedName("name")
    var name: String = ""

    @SerializedName("surname")
    var surname: String = ""

    @SerializedName("clientId")
    var clientId: String = ""

}
