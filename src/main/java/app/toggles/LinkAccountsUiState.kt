/*
 * Holds what the link-accounts screen shows; it starts loading, with the countdown visible and
 * progress full.
 */
package app.toggles

data class LinkAccountsUiState(
    val loading: Boolean = true,
    val showTriesError: Boolean = false,
    val showGenericError: Boolean = false,
    val showCountDown: Boolean = true,
    val countDown: String = "",
    val progress: Float = 1f,
)
