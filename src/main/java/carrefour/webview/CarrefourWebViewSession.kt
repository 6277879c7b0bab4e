/*
 * Holds a required token and client ID, neither with a default.
 */
package carrefour.webview

data class StoreWebViewSession(
    val token: String,
    val clientId: String
)
