/*
 * Loading state shown while a new password is being saved; it prints as LoadingState.
 */
package ui

data object LoadingState2 {
    override fun toString(): String = "LoadingState"
}
