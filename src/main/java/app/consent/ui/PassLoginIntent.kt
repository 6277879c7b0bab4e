/*
 * A closed set of four login-screen actions, so an exhaustive when over them must handle each one.
 */
package app.consent.ui

sealed interface PassLoginIntent {

    data object SetupViewIntent : PassLoginIntent

    class PasswordSubmitIntent(val password: String) : PassLoginIntent

    data object ExecuteBiometricLoginIntent : PassLoginIntent

    data object OnForgotPasswordButtonClickedIntent : PassLoginIntent
}
