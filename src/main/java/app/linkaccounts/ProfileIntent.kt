/*
 * Intents the profile view model accepts; only profile fetching exists.
 */
package app.linkaccounts

sealed interface ProfileIntent {
    data object GetProfileIntent : ProfileIntent
}
