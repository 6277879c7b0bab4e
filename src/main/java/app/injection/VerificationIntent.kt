/*
 * Closed set of actions the verification view model handles in one exhaustive when, with nothing
 * left out.
 */
package app.injection

sealed interface VerificationIntent {

    class SubmitCodeIntent(val code: String) : VerificationIntent
    class ValidateSuccessIntent(
        val validation: String,
        val id: String,
        val jSessionSCA: String,
        val transactionId: String,
    ) : VerificationIntent
    data object SendNewCodeClickedIntent : VerificationIntent
}
