/*
 * Closed set of outcomes: open a URL, or consent saving succeeded or failed.
 */
package app.consent.ui2

sealed interface ConsentEffect {
    data class NavigateToWebViewEffect(val url: String) : ConsentEffect
    data object OnConsentsSaved : ConsentEffect
    data object OnConsentsSavedError : ConsentEffect
}
