/*
 * Lists every event and command that can change browser state. BrowserStateReducer.reduce takes
 * one of these with the current WebViewState, handles each variant in its own when branch, and
 * returns the next state. Several variants come in start/finish pairs, such as Initialize then
 * EnvironmentReady and SessionPreparationStarted then SessionPreparationFinished.
 */
package webview

sealed interface BrowserIntent {
    /**
     * The reducer sets request and configuration to null here and stores the carried values only
     * when EnvironmentReady arrives.
     */
    data class Initialize(
        val request: WebViewRequest,
        val configuration: WebViewConfiguration
    ) : BrowserIntent

    data class EnvironmentReady(
        val request: WebViewRequest,
        val configuration: WebViewConfiguration
    ) : BrowserIntent

    data class Load(val request: WebViewRequest) : BrowserIntent
    data object Retry : BrowserIntent
    data object NavigateBack : BrowserIntent
    data class VisibilityChanged(val isVisible: Boolean) : BrowserIntent
    data class PageStarted(val url: String) : BrowserIntent
    data class ProgressChanged(val progress: Int) : BrowserIntent
    data class PageFinished(val url: String, val canGoBack: Boolean) : BrowserIntent
    /**
     * A null url is copied as-is, which clears currentUrl.
     */
    data class NavigationStateChanged(val url: String?, val canGoBack: Boolean) : BrowserIntent
    data class NavigationValidated(val url: String) : BrowserIntent
    data class SessionPreparationStarted(val url: String) : BrowserIntent
    data class SessionPreparationFinished(val request: WebViewRequest) : BrowserIntent
    data class SessionRefreshStarted(val url: String) : BrowserIntent
    data class SessionRefreshFinished(val succeeded: Boolean) : BrowserIntent
    data class PageFailed(val error: WebViewEvent.PageError) : BrowserIntent
    data class SslErrorReceived(val error: WebViewEvent.SslError) : BrowserIntent
    data class SslDecisionMade(val decision: PermissionDecision) : BrowserIntent
    data class CookiesUpdated(val event: WebViewEvent.CookiesChanged) : BrowserIntent
    data object Dispose : BrowserIntent
}
