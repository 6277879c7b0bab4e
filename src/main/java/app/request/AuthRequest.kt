package app.request

import com.google.gson.annotations.SerializedName as c

/**
 * The five String fields up to transactionId must be non-null; the config flag and new email,
 * phone and PIN fields may be null.
 */
class AuthRequest (@c("clientId") private val clientId: String,
                   @c("deviceId") private val deviceId: String,
                   @c("email") private val email: String,
                   @c("type") private val type: String,
                   @c("otp") private val otp: String,
                   @c("transactionId") private val transactionId: String,
                   @c("fingerPrintConfig") private val fingerPrintConfig: Boolean?,
                   @c("newEmail") private val newEmail: String?,
                   @c("newPhone") private val newPhone: String?,
                   @c("newPin") private val newPin: String?,
                   @c("newPinBis") private val newPinBis: String?) {
}
