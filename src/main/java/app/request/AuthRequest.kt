/*
 * Request body for authentication calls, which Gson builds from private constructor values that
 * Kotlin code never reads back. The first six values are required strings. The fingerprint flag
 * and the new email, phone and PIN values are nullable, so one class can serve requests that
 * change any of them or none.
 */
package app.request

import com.google.gson.annotations.SerializedName

class AuthRequest (@SerializedName("clientId") private val clientId: String,
                   @SerializedName("deviceId") private val deviceId: String,
                   @SerializedName("email") private val email: String,
                   @SerializedName("type") private val type: String,
                   @SerializedName("otp") private val otp: String,
                   @SerializedName("transactionId") private val transactionId: String,
                   @SerializedName("fingerPrintConfig") private val fingerPrintConfig: Boolean?,
                   @SerializedName("newEmail") private val newEmail: String?,
                   @SerializedName("newPhone") private val newPhone: String?,
                   @SerializedName("newPin") private val newPin: String?,
                   @SerializedName("newPinBis") private val newPinBis: String?) {
}
