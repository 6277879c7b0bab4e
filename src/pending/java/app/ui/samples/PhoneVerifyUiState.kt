/*
 * Holds immutable phone-verification screen state; every field has a default, so
 * PhoneVerifyUiState() gives the start state.
 */
package app.ui.samples

internal data class PhoneVerifyUiState(
    val loading: Boolean = false,
    val phone: String? = null,
    val showNotValid: Boolean = false,
    val showError: Boolean = false,
    val showTries: Boolean = false,
    val seconds: String? = null,
)
