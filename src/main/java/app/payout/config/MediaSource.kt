/*
 * Sealed media source type whose one variant holds a URL string.
 */
package app.payout.config

sealed interface MediaSource {
    class UrlMediaSource(val url: String) : MediaSource
}
