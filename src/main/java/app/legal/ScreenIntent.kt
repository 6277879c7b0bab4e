/*
 * Intents that SetupViewModel accepts; SetupIntent alone starts the legal URL load.
 */
package app.legal

sealed interface ScreenIntent {
    data object SetupIntent : ScreenIntent
}
