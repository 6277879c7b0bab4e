/*
 * Loading flag and optional policies message; the defaults mean not loading and no message.
 */
package app.consent.ui2

data class Step2PasswordMailUiState(
    val isLoading: Boolean = false,
    val policiesMessage: String? = null
)
