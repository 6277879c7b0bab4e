/*
 * Lists the actions the phone verification view model reacts to: screen start, code submit and
 * new-code request.
 */
package app.navigation

sealed interface PhoneVerifyIntent {
    class InitIntent : PhoneVerifyIntent
    class SubmitCodeIntent(val code: String) : PhoneVerifyIntent
    data object SendNewCodeClickedIntent : PhoneVerifyIntent {
        override fun toString(): String {
            return "SendNewCodeClickedIntent"
        }
    }
}
