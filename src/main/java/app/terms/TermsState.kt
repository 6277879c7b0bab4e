/*
 * Closed set of two states: idle, or an error carrying a message.
 */
package app.terms

sealed class TermsState {
    object IdleState : TermsState()
    data class Error(val message: String) : TermsState()
}
