package app.camera

import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

/**
 * [CameraWebChromeClient] es una clase que hereda de [WebChromeClient] y se encarga de manejar
 * los permisos de la cámara
 **/
class CameraWebChromeClient : WebChromeClient() {

    /**
     * @param origin : String que contiene el origen de la solicitud
     * @param callback : Callback que contiene la respuesta a la solicitud
     **/
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback,
    ) {
        // this will grant permissions to geolocation permissions
        callback.invoke(origin, true, false)
    }

    /**
     * @param request : PermissionRequest que contiene los permisos solicitados
     * Se encarga de manejar la solicitud de permisos
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        request.grant(request.resources)
    }
}
