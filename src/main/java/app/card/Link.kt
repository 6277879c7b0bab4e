/*
 * Declares a sealed link type whose UrlLink variant carries a URL string.
 */
package app.card

sealed interface Link {
    class UrlLink(val url: String) : Link
}
