/*
 * Immutable state of the code verification screen; flags default to off and texts to empty.
 */
package app.injection

data class UiState (
    val loading: Boolean = false,
    val showNotValidError: Boolean = false,
    val showTriesError: Boolean = false,
    val showGenericError: Boolean = false,
    val phone: String = "",
    val textInput:String = "",
    val showCountDown: Boolean = false,
    val seconds: String = ""
    )
