/*
 * Defines the closed set of inputs the login screen can receive: data classes carry an entered
 * value or a failure message, and data objects mark actions with no payload.
 */
package auth.login

sealed interface LoginEvent {
    data class EmailChanged(val email: String) : LoginEvent
    data class PasswordChanged(val password: String) : LoginEvent
    data object LoginClicked : LoginEvent
    data object ForgotPasswordClicked : LoginEvent
    data object BackClicked : LoginEvent
    data object Initialize : LoginEvent
    data object EmailFocusLost : LoginEvent
    data object ContinueWithPasswordClicked : LoginEvent
    data object BiometricLoginConfirmed : LoginEvent
    data object BiometricActivationConfirmed : LoginEvent
    data object SkipBiometricActivationClicked : LoginEvent
    /**
     * This is the only event that carries a failure message, and it arrives as plain text.
     */
    data class BiometricActivationFailed(val message: String) : LoginEvent
    data object EventConsumed : LoginEvent
}
