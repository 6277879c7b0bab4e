/*
 * Holds the allowed and blocked URL prefix sets and the blocked substring set, each empty by
 * default.
 */
package carrefour.webview

data class StoreWebViewPolicy(
    val allowedUrlPrefixes: Set<String> = emptySet(),
    val blockedUrlPrefixes: Set<String> = emptySet(),
    val blockedUrlContains: Set<String> = emptySet()
)
