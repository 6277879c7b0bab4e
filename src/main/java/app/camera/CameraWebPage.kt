/*
 * cameraWebPage remembers the camera permission state and passes it to permissionGatedWebView.
 * When permission is required, permissionGatedWebView asks for it and shows the web content only
 * once every requested permission is granted; when it is not required, the content shows at once.
 * webViewContent hosts the WebView that createWebView builds inside Compose. That WebView uses a
 * CameraWebChromeClient bound to the same url, so the page's camera and microphone requests are
 * answered from the app's own grants.
 */
package app.camera

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import app.convert.orFalse
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * [CameraWebPage] es un objeto que contiene un composable que muestra una [WebView] con la
 *  cámara del dispositivo
 */
@OptIn(ExperimentalPermissionsApi::class)
object CameraWebPage {
    /**
     * @param url : String que contiene la url de la página web
     * @param requireCameraPermission : Boolean que indica si se requiere permiso de cámara
     */
    @Composable
    fun cameraWebPage(
        url: String,
        requireCameraPermission: Boolean? = false,
    ) {
         // The state is remembered across recompositions, and a change in the grant result makes
         // readers of it recompose.
         val camaraPerms = rememberMultiplePermissionsState(
            listOf(
                android.Manifest.permission.CAMERA
            )
        )
        permissionGatedWebView(
            url = url,
            requireCameraPermission = requireCameraPermission.orFalse(),
            camaraPerms = camaraPerms
        )
    }

    @Composable
    fun permissionGatedWebView(
        url: String,
        requireCameraPermission: Boolean,
        camaraPerms: MultiplePermissionsState
    ) {
        if (requireCameraPermission)  {
            // Keyed on Unit, the request launches once when this branch enters composition and is
            // not repeated on later recompositions, even after a denial.
            LaunchedEffect(Unit) { camaraPerms.launchMultiplePermissionRequest() }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // mostrar el contenido que requiere de la camara sólo si los permisos han sido consedidos
            if (camaraPerms.allPermissionsGranted || !requireCameraPermission) {
                // Until the grant arrives the white Column stays empty; the change in
                // allPermissionsGranted recomposes this and adds the view.
                webViewContent(url)
            }
        }
    }

    @Composable
    fun webViewContent(url: String) {
        // The factory runs once per AndroidView, and there is no update block, so a later url
        // change does not reload the page.
        AndroidView(factory = { context ->
            createWebView(url, context)
        })
    }

    private fun createWebView(
        url: String,
        context: Context
    ): WebView {
        val webView = WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The client compares the scheme, host and port of each permission request with this
            // url.
            webChromeClient = CameraWebChromeClient(context, url)
            settings.javaScriptEnabled = true
            // Clearing the cache and the history before loading means each new view starts with no
            // cached content or back history.
            clearCache(true)
            clearHistory()
            loadUrl(url)
        }
        return webView
    }

}
