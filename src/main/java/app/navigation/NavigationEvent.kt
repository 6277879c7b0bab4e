/*
 * Sealed set of navigation requests, holding a single back-navigation event.
 */
package app.navigation

sealed interface NavigationEvent {
    data object NavigateToBack : NavigationEvent
}
