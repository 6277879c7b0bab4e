/*
 * Lists the one-off outcomes the login flow can emit: navigation targets, some carrying routing
 * flags, and messages or error types to display. Being sealed, a when over it can cover every
 * case.
 */
package auth.login

import app.ui.error.ErrorType

sealed interface NavigationEvent2 {
    data object NavigateToHome : NavigationEvent2
    data class NavigateToOnboarding(val isFirstUserAccess: Boolean) : NavigationEvent2
    /**
     * Carries the same two onboarding flags as NavigateToConsents, plus a policy url and a blocker
     * flag.
     */
    data class NavigateToPostLoginPolicies(
        val url: String,
        val blocker: Boolean,
        val shouldNavigateToConsents: Boolean,
        val shouldNavigateToOnboarding: Boolean,
        val isFirstUserAccess: Boolean,
    ) : NavigationEvent2

    data class NavigateToForgotPassword(val email: String) : NavigationEvent2
    data class NavigateToConsents(
        val shouldNavigateToOnboarding: Boolean,
        val isFirstUserAccess: Boolean,
    ) : NavigationEvent2

    data object NavigateToTfa : NavigationEvent2
    data object NavigateBack : NavigationEvent2
    data class ShowError(val message: String) : NavigationEvent2
    data class ShowPoliciesBottomSheet(val message: String) : NavigationEvent2
    /**
     * Unlike ShowError, this carries a typed ErrorType rather than a text message.
     */
    data class ShowModalError(val errorType: ErrorType) : NavigationEvent2
}
