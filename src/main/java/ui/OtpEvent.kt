/*
 * User intents from the OTP screen: submit a code, or resend it.
 */
package ui

sealed interface OtpEvent {
    class SubmitCodeEvent(
        val chanelValue: String,
        val transactionId: String,
        val chanel: String,
        val code: String
    ) : OtpEvent

    object ResendCodeEvent : OtpEvent
}
