/*
 * Four singleton states that select C4TextEditText's background drawable.
 */
package com.evverel.core.view.widget.input

sealed class FieldState {
    object DefaultState: FieldState()
    object FocusedState: FieldState()
    object FilledState: FieldState()
    object ErrorState: FieldState()
}
