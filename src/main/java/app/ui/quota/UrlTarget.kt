/*
 * Sealed target type; the shown case, Url2, holds a single URL string.
 */
package app.ui.quota

sealed interface UrlTarget {
    class Url2(
        val url: String,
    ) : UrlTarget
}
