package app.biometric2

/**
 * Sealed hierarchy representing every possible destination after login.
 */
sealed interface PostLoginDestination {
    /** Consents screen, optionally followed by onboarding. */
    data class Consents(val onboardingDestination: Onboarding?) : PostLoginDestination

    /** Onboarding screen. */
    data class Onboarding(val isFirstUserAccess: Boolean) : PostLoginDestination

    /** Home screen. */
    data object Home : PostLoginDestination

    /** Policies screen at [url], optionally followed by consents or onboarding. */
    data class ScreenPolicies(
        val url: String,
        val blocker: Boolean,
        val hasPendingConsents: Boolean,
        val onboardingDestination: Onboarding?
    ) : PostLoginDestination
}
