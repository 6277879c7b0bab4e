/*
 * Defines navigation events; only a back-navigation event is declared here.
 */
package app.injection

sealed interface NavigationEvent {
    data object NavigateToBack : NavigationEvent
}
