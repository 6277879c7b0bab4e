/*
 * Declares the one-off effects the view model sends; navigating back is the only one.
 */
package app.login2

sealed interface AccountEffect {
    data object NavigateToBack : AccountEffect
}
