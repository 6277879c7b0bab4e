/*
 * Serves as a Compose dispose result: it sends the Dispose intent to the controller, then detaches
 * the session manager from it.
 */
package webview

import androidx.compose.runtime.DisposableEffectResult
import webview.BrowserIntent as WebViewIntent
import webview.SessionManager as WebViewSessionManager

internal class DisposeHandle(
    private val controller: WebViewController,
    private val sessionManager: WebViewSessionManager,
) : DisposableEffectResult {
    override fun dispose() {
        controller.dispatch(WebViewIntent.Dispose)
        controller.detachStore(sessionManager)
    }
}
