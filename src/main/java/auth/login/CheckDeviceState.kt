/*
 * Immutable state for the code-verification screen: the entered code, loading and resend flags,
 * error texts, and which banner or sheet is shown.
 */
package auth.login

data class CheckDeviceState(
    val code: String = "",
    val isLoading: Boolean = false,
    val isResending: Boolean = false,
    val codeError: String? = null,
    val errorMessage: String? = null,
    val showResendSuccess: Boolean = false,
    val showBiometricActivationSheet: Boolean = false
)
