/*
 * Holds one poll response record as Gson reads it, each property bound to the JSON field named in
 * its annotation.
 */
package app.poll

import com.google.gson.annotations.SerializedName

/**
 * The last five fields are nullable and may be absent from the JSON; the rest are declared
 * non-null, though Gson does not enforce that when a field is missing.
 */
data class UpdatePollResponse(
    @SerializedName("id") var id: String,
    @SerializedName("pollId") var pollId: String,
    @SerializedName("pollUUID") var pollUuid: String,
    @SerializedName("created") var created: String,
    @SerializedName("updated") var updated: String,
    @SerializedName("status") var status: String,
    @SerializedName("clientId") var clientId: String,
    @SerializedName("validity") var validity: String,
    @SerializedName("value") var value: String,
    @SerializedName("screenIdAndroid") var screenIdAndroid: String?,
    @SerializedName("screenIdIOS") var screenIdIos: String?,
    @SerializedName("version") var version: String?,
    @SerializedName("os") var os: String?,
    @SerializedName("comment") var comment: String?
)
