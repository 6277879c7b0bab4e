/*
 * Names the messages the native side sends to the web page.
 */
package webview

enum class WebBridgeMessage(val javaScriptName: String) {
    REQUEST_CART("REQUEST_CART"),
    SESSION_INJECTED("SESSION_INJECTED"),
}
