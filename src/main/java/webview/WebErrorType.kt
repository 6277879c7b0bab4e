/*
 * Lists the categories a page error can carry; PageError defaults to WEB_RESOURCE.
 */
package webview

enum class WebErrorType {
    NETWORK, HTTP, SSL, SESSION, WEB_RESOURCE
}
