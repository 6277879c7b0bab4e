/*
 * Closed set of image origins; its one variant holds a URL string.
 */
package app.receipts2

sealed interface ImageSource {
    class UrlImageSource(val url: String): ImageSource
}
