/*
 * Names three modes for loading a URL; no behaviour is attached here.
 */
package app.webview2

enum class LoadUrlMode {
    LOAD_URL,
    LOAD_URL_NO_SESSION,
    LOAD_URL_BYPASS,
}
