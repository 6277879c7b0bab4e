/*
 * Holds the validation screen's state; the defaults show loading with a full, running countdown.
 */
package app.login2

data class UiState(
    val loading: Boolean = true,
    val showTriesError: Boolean = false,
    val showGenericError: Boolean = false,
    val showCountDown: Boolean = true,
    val countDown: String = "",
    val progress: Float = 1f,
)
