/*
 * Closed set of two events: accepting with a context and id, or dismissing.
 */
package app.terms

import android.content.Context

sealed class TermsEvent {

    data class AcceptTerms(val context: Context, val idChallenge: String) : TermsEvent()
    object DismissTerms : TermsEvent()
}
