/*
 * Carries a turn notification payload, serialized by Gson under the given names; eventType
 * defaults to PUSHRECEIVED when omitted.
 */
package turn

import com.google.gson.annotations.SerializedName

data class TurnNotificationData(
    @SerializedName("service") val service: String,
    @SerializedName("eventType") val eventType: String = "PUSHRECEIVED",
    @SerializedName("msgText") val msgText: String,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("mallId") val mallId: String,
)
