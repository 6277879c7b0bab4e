package app.selnora.request

import com.google.gson.annotations.SerializedName as c

/**
 * otp and transactionId are the only nullable fields, so a request may omit both. The amount is a
 * Double, and clientID and clientEmail sit under the keys fromClientId and fromEmail rather than
 * their own names.
 */
data class GiveSelnoraRequest(
    @c(value = "action")
    val action: String,

    @c(value = "amountToGive")
    val amountToGive: Double,

    @c(value = "device")
    val device: String,

    @c(value = "fromIdClub")
    val fromIdClub: String,

    @c(value = "idCheck")
    val idCheck: String,

    @c(value = "otp")
    val otp: String?,

    @c(value = "toPhoneNumber")
    val toPhoneNumber: String,

    @c(value = "transactionId")
    val transactionId: String?,

    @c(value = "userName")
    val userName: String,

    @c(value = "fromClientId")
    val clientID: String,

    @c(value = "fromEmail")
    val clientEmail: String
)
