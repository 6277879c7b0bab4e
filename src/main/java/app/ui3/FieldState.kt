package app.ui3

/** A code or text field's state: idle, or in error with the message shown under it. */
sealed class FieldState {
    object Idle : FieldState()
    data class Error(val message: String? = null) : FieldState()
}
