/*
 * Immutable phone-verification screen state; its defaults describe an idle screen with empty phone
 * and countdown text.
 */
package app.ui.samples

data class PhoneVerifyUiState(
    val loading: Boolean = false,
    val phone: String = "",
    val showNotValid: Boolean = false,
    val showError: Boolean = false,
    val showTries: Boolean = false,
    val seconds: String = ""
)
