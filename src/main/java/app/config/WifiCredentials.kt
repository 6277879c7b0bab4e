/*
 * Holds Wi-Fi network credentials, each field defaulting to an empty string.
 */
package app.config

class WifiCredentials (
    val pass: String = "",
    val security: String = "",
    val ssid: String = ""
)
