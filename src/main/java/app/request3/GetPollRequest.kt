/*
 * Gson-serialized body pairing a client id with an event string.
 */
package app.request3

import com.google.gson.annotations.SerializedName

data class GetPollRequest(

    @SerializedName("clientId")
    val clientId: String,

    @SerializedName("event")
    val event: String
)
