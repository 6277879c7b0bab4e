/*
 * Forwards WebView chrome callbacks: progress goes to the controller, while permission and
 * geolocation prompts go to handlers read from Compose State at each call, so the newest handler
 * is used.
 */
package webview

import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.State

internal class ChromeClient(
    private val controller: WebViewController,
    private val permissionHandler: State<(PermissionRequest) -> Unit>,
    private val geolocationHandler: State<(String, GeolocationPermissions.Callback) -> Unit>,
) : WebChromeClient() {
    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int,
    ) {
        controller.onProgressChanged(newProgress)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Null requests are dropped without calling the handler.
        if (request == null) return
        permissionHandler.value(request)
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?,
    ) {
        // A prompt without a callback cannot be answered, so it is ignored; a null origin is
        // passed as an empty string.
        if (callback == null) return
        geolocationHandler.value(origin.orEmpty(), callback)
    }
}
