/*
 * A closed set of two singleton events, so when-expressions over it need no else branch.
 */
package app.notifications

sealed interface NavigationEvent {

    data object NavigateToGetNotificationsSettingsError: NavigationEvent

    data object NavigateToSaveNotificationsSettingsError: NavigationEvent

}
