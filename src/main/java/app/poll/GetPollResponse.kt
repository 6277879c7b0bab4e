/*
 * Gson model of a poll lookup: the poll id and UUID, the client id, and one screen id each for
 * Android and iOS, with each JSON key mapped explicitly.
 */
package app.poll

import com.google.gson.annotations.SerializedName

data class GetPollResponse(
    @SerializedName("pollId")
    val pollId: String,
    @SerializedName("pollUUID")
    val pollUuid: String,
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("screenIdAndroid")
    val screenIdAndroid: String,
    @SerializedName("screenIdIOS")
    val screenIdIos: String,
)
