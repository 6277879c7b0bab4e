/*
 * Picks a text field style from flags in fixed priority: disabled beats error, error beats
 * success, success beats focus, otherwise unfocused.
 */
package app.password

fun TextFieldStyle.Companion.resolveFieldState(
    hasFocus: Boolean = false,
    isDisabled: Boolean = false,
    isError: Boolean = false,
    isSuccess: Boolean = false,
): TextFieldStyle = when {
    isDisabled -> TextFieldStyle.Disabled
    isError -> TextFieldStyle.Error
    isSuccess -> TextFieldStyle.Success
    hasFocus -> TextFieldStyle.EnabledFocused
    else -> TextFieldStyle.EnabledUnfocused
}
