/*
 * Carries a client id and an email, mapped by Gson to the keys clientId and email.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class MyAccountEmailData {

    @SerializedName("clientId")
    var clientId: String = ""

    @SerializedName("email")
    var email: String = ""
}
