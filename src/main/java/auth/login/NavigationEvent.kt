/*
 * Sealed set of destinations reached after login. Each one carries the flags that decide the next
 * hop, so the policies screen can lead on to consents, and consents can lead on to onboarding.
 */
package auth.login

sealed interface NavigationEvent {
    data class NavigateToPostLoginPolicies(
        val url: String,
        val blocker: Boolean,
        val shouldNavigateToConsents:Boolean,
        val shouldNavigateToOnboarding:Boolean,
        val isFirstUserAccess: Boolean
    ) : NavigationEvent
    data object NavigateToHome : NavigationEvent
    data class NavigateToConsents(
        val shouldNavigateToOnboarding: Boolean,
        val isFirstUserAccess: Boolean
    ) :
        NavigationEvent

    data class NavigateToOnboarding(val isFirstUserAccess: Boolean) : NavigationEvent

}
