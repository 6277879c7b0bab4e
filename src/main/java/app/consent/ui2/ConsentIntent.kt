/*
 * Closed set of requests: open a URL, set one consent item's acceptance, or save consents with one
 * accepted flag.
 */
package app.consent.ui2

import app.consent6.ConsentItem

sealed interface ConsentIntent {
    data class NavigateToWebView(val url: String) : ConsentIntent
    data class OnConsentChanged(val consent: ConsentItem, val isAccepted: Boolean) : ConsentIntent
    data class OnSaveConsents(val areAccepted: Boolean) : ConsentIntent
}
