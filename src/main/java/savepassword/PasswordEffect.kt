/*
 * One-off events sent to the screen; the only one asks it to navigate back.
 */
package savepassword

sealed interface PasswordEffect {
    data object NavigateToBack : PasswordEffect
}
