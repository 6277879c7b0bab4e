/*
 * Appends percent-encoded query parameters to a URL, splitting it at the first '#' so any fragment
 * stays at the end, and picking '?' or '&' from the existing query.
 */
package webview

import java.net.URLEncoder

// -----------------------------------------------------------------------------
// Construcción segura de query parameters.
// -----------------------------------------------------------------------------
object UrlQueryBuilder {

    private fun encode(text: String): String =
        URLEncoder.encode(text, Charsets.UTF_8.name()).replace("+", "%20")

    private fun Map.Entry<String, String>.encodeEntry(): CharSequence =
        "${encode(key)}=${encode(value ?: "")}"

    fun appendQueryParameters(
        url: String,
        queryParameters: Map<String, String>,
        splitEncodedFragment: Boolean
    ): String {

        if (url.isBlank()) return url

        val base = if (splitEncodedFragment) {
            url.replaceFirst("%23", "#", ignoreCase = true)
        } else {
            url
        }

        // This return comes after the '%23' swap, so with no parameters the URL still comes back
        // with its fragment marker decoded.
        if (queryParameters.isEmpty()) return base

        val fragmentIndex = base.indexOf('#')

        val beforeFragment =
            if (fragmentIndex >= 0) base.substring(0, fragmentIndex) else base

        val fragment =
            if (fragmentIndex >= 0) base.substring(fragmentIndex) else ""

        val separator =
            if (beforeFragment.contains("?")) {
                if (beforeFragment.endsWith("?") || beforeFragment.endsWith("&")) "" else "&"
            } else {
                "?"
            }

        val query =
            queryParameters.entries.joinToString("&") { it.encodeEntry() }

        // Example: "p?a=1#top" with k mapped to "v w" gives "p?a=1&k=v%20w#top".
        return "$beforeFragment$separator$query$fragment"
    }
}
