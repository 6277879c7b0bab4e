package app.registration

import app.consent.ui2.MemberCheckResult
import identity.document.DocumentType

/**
 * What the registration form screen sends its view model: the start values it was opened with,
 * the form's edits, and its buttons, sheets and back steps.
 */
sealed interface RegistrationFormStateIntent {

    data class Initialize(
        val email: String?,
        val documentType: DocumentType?,
        val trackingInfo: String?,
        val registrationInfo: String?,
        val documentNumber: String?,
        val isUSAUser: Boolean,
    ) : RegistrationFormStateIntent

    data class NameChanged(val name: String) : RegistrationFormStateIntent

    /** The form as a step's fields left it. */
    data class UpdateCurrentStep(val state: RegistrationFormState) : RegistrationFormStateIntent

    data class PhoneResult(val result: MemberCheckResult.Phone) : RegistrationFormStateIntent

    data object AccountDataScreen : RegistrationFormStateIntent
    data object PreviousEvent : RegistrationFormStateIntent
    data object Cancel : RegistrationFormStateIntent
    data object Help : RegistrationFormStateIntent
    data object Skip : RegistrationFormStateIntent
    data object Done : RegistrationFormStateIntent
    data object Continue : RegistrationFormStateIntent
    data object Submit : RegistrationFormStateIntent
    data object Edit : RegistrationFormStateIntent
    data object Resend : RegistrationFormStateIntent
    data object RetryClick : RegistrationFormStateIntent
    data object Accept : RegistrationFormStateIntent
    data object Dismiss : RegistrationFormStateIntent
}
