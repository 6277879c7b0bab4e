/*
 * Lists the inputs the login screen sends: start-up, password edits and submission, error display,
 * three biometric cases and forgot-password. Only the password and error intents carry a value.
 */
package login

/**
 * UI Intents que envía el usuario (entradas)
 */
sealed interface LoginIntent {
    data object InitIntent : LoginIntent

    class PasswordChangedIntent(val password: String) : LoginIntent

    class PasswordSubmittedIntent(val password: String) : LoginIntent

    class ShowErrorIntent(val message: String) : LoginIntent

    data object LoginBiometricIntent : LoginIntent

    data object OnShowBiometricPromptIntent : LoginIntent

    data object AutoLoginBiometricIntent : LoginIntent

    data object ClickedForgotPasswordIntent : LoginIntent
}
