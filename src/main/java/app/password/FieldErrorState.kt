/*
 * Field error status: unset, or an error with an optional message.
 */
package app.password

sealed class FieldErrorState {
    data object Unset : FieldErrorState()
    data class Error(val messageError: String?) : FieldErrorState()
}
