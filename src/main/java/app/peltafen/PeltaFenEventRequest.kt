/*
 * Holds an event request whose four fields Gson maps to the JSON keys named in each SerializedName
 * annotation.
 */
package app.peltafen

import com.google.gson.annotations.SerializedName

data class PeltaFenEventRequest(
    @SerializedName("shopperId") val shopperId: String,
    @SerializedName("siteKey") val siteKey: String,
    @SerializedName("eventName") val eventName: String,
    @SerializedName("payload") val payload: PayLoad
)
