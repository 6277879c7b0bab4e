/*
 * The state starts as loading with the PIN card hidden.
 */
package app.card.ui

internal data class UiState(
    val loading: Boolean = true,
    val isPinCardVisible: Boolean = false,
)
