/*
 * Defines what a code-entry screen can send: an entered code with its transaction id and OTP type,
 * or a tap on the code-not-received button.
 */
package app.state2

import session5.OtpLoginUseCase.OtpType

sealed interface CodeAction {
    class CodeEntered(
        val code: String,
        val transactionId: String,
        val type: OtpType
    ) : CodeAction

    data object OnCodeNotReceivedButtonClicked : CodeAction {
        override fun toString(): String {
            return "OnCodeNotReceivedButtonClicked"
        }
    }
}
