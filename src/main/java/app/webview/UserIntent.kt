/*
 * Sealed type of user intents; here one member, the stateless data object GetUserIdIntent.
 */
package app.webview

sealed interface UserIntent {
    data object GetUserIdIntent : UserIntent

}
