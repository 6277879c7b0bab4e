package app.otp

/** Asks the account service for a code confirming one operation (its type) of the client on this device. */
data class OtpRequest(
    val clientId: String,
    val deviceId: String,
    val email: String,
    val type: String,
)
