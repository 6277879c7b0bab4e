/*
 * Bridges JavaScript calls from a WebView page to Kotlin: each annotated method sends one fixed
 * JsAction to the callback passed in and ignores both of its string arguments.
 */
package app.financing

import android.webkit.JavascriptInterface

class FinancingJsInterface(
    private val webViewActions: (JsAction) -> Unit
) {
    enum class JsAction {
        DISMISS_VIEW_SFC, FINANCING_SUCCESS, FINANCING_ERROR, FINANCING_CANCELED
    }

    /**
     * Page script calls this on the injected object, and the action sent depends only on which
     * method is called, not on the arguments.
     */
    @JavascriptInterface
    fun dismissViewSFC(action: String, action2: String) {
        webViewActions(JsAction.DISMISS_VIEW_SFC)
    }

    @JavascriptInterface
    fun onFinancingSuccess(action: String, action2: String) {
        webViewActions(JsAction.FINANCING_SUCCESS)
    }

    @JavascriptInterface
    fun onFinancingError(action: String, action2: String) {
        webViewActions(JsAction.FINANCING_ERROR)
    }

    @JavascriptInterface
    fun onFinancingCanceled(action: String, action2: String) {
        webViewActions(JsAction.FINANCING_CANCELED)
    }
}
