/*
 * Defines the events a recovery flow receives: per-field edits, four numbered step submissions,
 * channel choice, and back, resend and retry actions.
 */
package auth.state

import app.payment2.ChannelType

sealed interface RecoveryEvent {
    data class StartRecoveryFlow(val email: String, val submitEmail: Boolean) :
        RecoveryEvent

    data class EmailChanged(val email: String) : RecoveryEvent
    data class OtpChanged(val otp: String) : RecoveryEvent
    data class PasswordChanged(val password: String) : RecoveryEvent

    data class StepOneEnterEmail(val email: String) : RecoveryEvent

    data class StepTwoChooseMethod(val channel: ChannelType) :
        RecoveryEvent

    /**
     * Carries no value, so the OTP to validate has to come from state built earlier, such as by
     * OtpChanged or OtpAutoFilled.
     */
    data object StepThreeValidateOtp : RecoveryEvent

    data class StepFourSavePassword(val password: String) : RecoveryEvent

    data class OtpAutoFilled(val otp: String) : RecoveryEvent

    data class ChannelSelected(val channel: ChannelType) : RecoveryEvent

    data object GoBack : RecoveryEvent

    data object ResendOtp : RecoveryEvent

    data object RetryFromError : RecoveryEvent
}
