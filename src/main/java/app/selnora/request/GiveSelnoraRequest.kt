/*
 * Gson request body for giving an amount from one club ID to a phone number, with action, device,
 * check ID and sender identity.
 */
package app.selnora.request

import com.google.gson.annotations.SerializedName

/**
 * Only otp and transactionId are nullable; clientID and clientEmail serialize as fromClientId and
 * fromEmail, so their JSON keys differ from the Kotlin names.
 */
data class GiveSelnoraRequest(
    @SerializedName(value = "action")
    val action: String,

    @SerializedName(value = "amountToGive")
    val amountToGive: Double,

    @SerializedName(value = "device")
    val device: String,

    @SerializedName(value = "fromIdClub")
    val fromIdClub: String,

    @SerializedName(value = "idCheck")
    val idCheck: String,

    @SerializedName(value = "otp")
    val otp: String?,

    @SerializedName(value = "toPhoneNumber")
    val toPhoneNumber: String,

    @SerializedName(value = "transactionId")
    val transactionId: String?,

    @SerializedName(value = "userName")
    val userName: String,

    @SerializedName(value = "fromClientId")
    val clientID: String,

    @SerializedName(value = "fromEmail")
    val clientEmail: String
)
