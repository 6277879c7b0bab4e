package turn

import com.google.gson.annotations.SerializedName as Alias

/**
 * eventType defaults to "PUSHRECEIVED" unless a caller passes another value.
 */
data class TurnNotificationData(
    @Alias("service") val service: String,
    @Alias("eventType") val eventType: String = "PUSHRECEIVED",
    @Alias("msgText") val msgText: String,
    @Alias("clientId") val clientId: String,
    @Alias("mallId") val mallId: String,
)
