/*
 * Models user actions of an authentication flow as a sealed hierarchy, so a `when` over AuthIntent
 * can be exhaustive.
 */
package app.ui.samples

internal sealed interface AuthIntent {

        /**
         * A plain class rather than a data object, so two instances are never equal.
         */
        class OnSendNewCodeClicked: AuthIntent
        data class OnCodeSubmitted(val code: String) :
        AuthIntent

    data class OnPasswordValidated(
        val id: String,
        val jSessionSCA: String,
        val password: String,
        val transactionId: String,
        val validation: String
    ) : AuthIntent


}
