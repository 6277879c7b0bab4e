/*
 * Events sent from an authentication screen: a submitted code, a password validated together with
 * session and transaction identifiers, and a request to send a new phone code.
 */
package app.ui.samples

sealed interface AuthIntent {

    class OnCodeSubmitted(val code: String) : AuthIntent

    class OnPasswordValidated(
        val password: String,
        val validation: String,
        val id: String,
        val jSessionSCA: String,
        val transactionId: String,
    ) : AuthIntent

    data object OnSendNewCodePhoneClickedIntent : AuthIntent {
        override fun toString(): String = "OnSendNewCodePhoneClickedIntent"
    }

}
