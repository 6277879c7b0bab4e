/*
 * Defines the closed set of inputs a registration flow reacts to: setup, navigation, email and
 * phone checks, OTP entry and resend, and step confirmations. Because the interface is sealed, an
 * exhaustive when over it must cover every case or add else.
 */
package app.registration

import app.consent.ui2.MemberCheckResult
import identity.document.DocumentType

sealed interface RegistrationEvent {
    /**
     * Every prefill field is nullable, so a handler must cope with any of them being absent;
     * isNewCustomerFlow is the only required value.
     */
    data class InitializeRegistration(
        val transactionId: String?,
        val documentType: DocumentType?,
        val documentNumber: String?,
        val prefilledEmail: String?,
        val prefilledPhone: String?,
        val isNewCustomerFlow: Boolean
    ) : RegistrationEvent
    data object GoToNextScreen : RegistrationEvent
    data object GoToPreviousScreen : RegistrationEvent
    data object ClearInfoScreen : RegistrationEvent
    data object ValidateUserEmail : RegistrationEvent
    data class VerifyOfflineClubPhoneData(val memberState: MemberCheckResult.Phone) : RegistrationEvent

    /**
     * Fired when the email field loses focus.
     */
    data object ValidateUserEmailOnFocusLost : RegistrationEvent

    data object ResendOtp : RegistrationEvent
    data class OtpChanged(val otp: String) : RegistrationEvent
    /**
     * Carries a whole RegistrationFormState rather than a single changed field.
     */
    data class StateChanged(val state: RegistrationFormState) : RegistrationEvent

    data object EmailOtpStepEntered : RegistrationEvent

    // ─── Phone OTP steps ──────────────────────────────────────────────────────
    data object ValidatePhoneOtp : RegistrationEvent
    data object ResendPhoneOtp : RegistrationEvent

    data object StepOneValidated : RegistrationEvent
    data object PhoneOtpStepEntered : RegistrationEvent

    data object StepTwoValidated : RegistrationEvent

    data object StepThreeValidated : RegistrationEvent
}
