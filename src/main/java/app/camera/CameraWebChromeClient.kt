package app.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.core.content.ContextCompat

/**
 * [CameraWebChromeClient] es una clase que hereda de [WebChromeClient] y se encarga de manejar
 * los permisos de la cámara: sólo la página que la app cargó ([url]) recibe lo que la app tiene
 * concedido
 **/
class CameraWebChromeClient(private val context: Context, private val url: String) : WebChromeClient() {

    /**
     * @param origin : String que contiene el origen de la solicitud
     * @param callback : Callback que contiene la respuesta a la solicitud
     **/
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback,
    ) {
        // geolocation only for the loaded page's origin, and only with the app's location permission
        callback.invoke(origin, isLoadedOrigin(origin) &&
                (isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)), false)
    }

    /**
     * @param request : PermissionRequest que contiene los permisos solicitados
     * Se encarga de manejar la solicitud de permisos
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        val granted = request.resources.filter {
            it == PermissionRequest.RESOURCE_VIDEO_CAPTURE && isGranted(Manifest.permission.CAMERA) ||
                    it == PermissionRequest.RESOURCE_AUDIO_CAPTURE && isGranted(Manifest.permission.RECORD_AUDIO)
        }
        if (isLoadedOrigin(request.origin?.toString()) && granted.isNotEmpty()) {
            request.grant(granted.toTypedArray())
        } else {
            request.deny()
        }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun isLoadedOrigin(origin: String?): Boolean {
        val page = Uri.parse(url)
        val asked = Uri.parse(origin ?: return false)
        return asked.scheme == page.scheme && asked.host == page.host && asked.port == page.port
    }
}
