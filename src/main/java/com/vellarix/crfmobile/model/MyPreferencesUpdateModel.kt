/*
 * Gson request body for saving preferences: each section is a string-to-string map under its own
 * JSON key, alongside the client id, which defaults to empty.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class MyPreferencesUpdateModel {

    @SerializedName("interestsData")
    var interests: HashMap<String, String>? = null

    @SerializedName("communicationsData")
    var communications: HashMap<String, String>? = null

    @SerializedName("ecommercePreferenceData")
    var preferences: HashMap<String, String>? = null

    @SerializedName("paperZero")
    var paperZero: HashMap<String, String>? = null

    @SerializedName("clientId")
    var clientId: String = ""

}
