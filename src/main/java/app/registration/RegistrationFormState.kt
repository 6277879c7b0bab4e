/*
 * Holds one immutable snapshot of a multi-step registration form: the typed inputs, a Boolean
 * error flag for each field, transaction identifiers, email and phone one-time-code request state,
 * and step progress. Being a data class, it gets copy(), so a change is made by building a new
 * instance with only the changed fields, and two snapshots with equal fields compare equal.
 */
package app.registration

import androidx.annotation.StringRes
import app.consent.ui2.MemberCheckResult
import identity.document.DocumentType

/**
 * A default instance is an empty form on step 1 of 4, with document type DNI and preference NEW.
 * totalSteps is not computed from availableSteps, so editing the four-entry list needs a matching
 * totalSteps. The OTP session ids start at 0, and their expiry times stay null until set.
 */
data class RegistrationFormState(
    val name: String = "",
    val surname: String = "",
    val documentType: DocumentType = DocumentType.DNI,
    val documentNumber: String = "",
    val phone: String = "",
    val email: String = "",
    val password: String = "",

    val transactionId: String? = null,
    val newUserTransactionId: String? = null,
    val migrationTransactionId: String? = null,
    val clientStatus: MarketingPreference = MarketingPreference.NEW,

    // Error flags and messages
    val nameError: Boolean = false,
    val surnameError: Boolean = false,
    val documentError: Boolean = false,
    val phoneError: Boolean = false,
    val emailError: Boolean = false,
    @StringRes val emailErrorMessageRes: Int? = null,
    val passwordError: Boolean = false,

    val consentPolicy: String = "",

    // OTP fields
    val otp: String = "",
    val otpError: Boolean = false,
    val otpErrorText: String = "",

    val infoScreen: CustomerLookupResult? = null,

    // Phone OTP fields
    val phoneOtp: String = "",
    val phoneOtpError: Boolean = false,

    val consentsAccepted: Boolean = false,

    val prefilledEmail: String? = null,
    val prefilledPhone: String? = null,

    val isInitialized: Boolean = false,
    val isLoading: Boolean = false,
    val isCompletingAutologin: Boolean = false,
    val isRegistrationComplete: Boolean = false,
    val availableSteps: List<RegistrationStep> = listOf(
        RegistrationStep.NewUserStepOne,
        RegistrationStep.NewUserStepTwo,
        RegistrationStep.NewUserStepThree,
        RegistrationStep.NewUserStepFour,
    ),

    // Step management
    val currentStep: Int = 1, // 1-based step number
    val totalSteps: Int = 4,
    val cookie: String? = null,
    val cardNumber: String? = null,
    val memberState: MemberCheckResult? = null,
    val emailOtpTimer: Long? = null,
    val emailOtpRequested: Boolean = false,
    val emailOtpRequestInFlight: Boolean = false,
    val emailOtpSentTo: String? = null,
    val emailOtpSessionId: Long = 0,
    val emailOtpExpiresAtMillis: Long? = null,
    val phoneOtpRequested: Boolean = false,
    val phoneOtpRequestInFlight: Boolean = false,
    val phoneOtpSessionId: Long = 0,
    val phoneOtpExpiresAtMillis: Long? = null,
)
