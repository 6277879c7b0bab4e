/*
 * Sealed set of user actions on the verification screen: code entry, verify and resend, and the
 * three outcomes of the biometric-activation sheet.
 */
package auth.login

sealed interface VerificationEvent {
    data class CodeChanged(val code: String) : VerificationEvent
    data object VerifyClicked : VerificationEvent
    data object ResendCodeClicked : VerificationEvent

    data object BiometricActivationConfirmed : VerificationEvent
    data object SkipBiometricActivationClicked : VerificationEvent
    data class BiometricActivationFailed(val message: String) : VerificationEvent

}
