/*
 * Holds an immutable snapshot of the login screen; every field has a default, so a no-argument
 * instance is an empty, idle form.
 */
package auth.login

import androidx.annotation.StringRes

/**
 * emailError is a string resource id, passwordError is raw text, and event holds at most one
 * pending outcome.
 */
data class LoginUiState(
    val email: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    @StringRes val emailError: Int? = null,
    val passwordError: String? = null,
    val showBiometricLogin: Boolean = false,
    val biometricUserName: String = "",
    val showBiometricActivationSheet: Boolean = false,
    val pendingPolicyAckNavigation: Boolean = false,
    val event: NavigationEvent2? = null,
)
