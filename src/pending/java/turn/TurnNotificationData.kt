package turn

import app.annotations.meta.Alias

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
