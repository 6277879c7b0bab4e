/*
 * Carries one poll answer, with Gson JSON names identical to its property names.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PollData : Serializable {
    @SerializedName("clientId")
    var clientId = ""
    @SerializedName("uuid")
    var uuid = ""
    @SerializedName("pollUUID")
    var pollUUID = ""
    @SerializedName("value")
    var value = ""
}
