/*
 * Gson model for wifi access details: the network name, its password and its security type, all as
 * strings.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de Wifi
 * (pass, security, ssid)
 */
class WifiConfig {
    @SerializedName("pass")
    val pass: String? = null

    @SerializedName("security")
    val security: String? = null

    @SerializedName("ssid")
    val ssid: String? = null
}
