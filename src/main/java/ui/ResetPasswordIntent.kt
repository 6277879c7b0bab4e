/*
 * Intents the reset password view model accepts; this one saves a new password.
 */
package ui

sealed interface ResetPasswordIntent {
    class SaveNewPassword(
        val email: String,
        val transactionId: String,
        val password:String
    ) : ResetPasswordIntent
}
