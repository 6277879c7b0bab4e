/*
 * Lets page JavaScript ask the host to dismiss the view.
 */
package app.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

class WebBridge(private val webViewActions: (BridgeAction) -> Unit) {

    // Actions the WebView can trigger.
    enum class BridgeAction {
        DISMISS_VIEW_SFC
    }

    @JavascriptInterface
    fun dismissViewSFC(action: String, action2: String) {
        // JavaScript interface calls arrive on a background thread, so the callback is posted to
        // the main thread.
        Handler(Looper.getMainLooper()).post { webViewActions(BridgeAction.DISMISS_VIEW_SFC) }
    }
}
