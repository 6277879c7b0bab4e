/*
 * Screen state is either loading, or loaded with user, token, integration flag and document
 * values.
 */
package app.webview

sealed interface ScreenState {
    data object LoadingState : ScreenState
    class LoadedState(
        val userId: String = "",
        val jwtToken: String? = null,
        val isIntegrated: Boolean? = null,
        val documentId: String = "",
    ) : ScreenState
}
