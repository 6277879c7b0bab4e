/*
 * Chooses the screen shown after login, in this priority: a policies screen, then pending
 * consents, then the supplied onboarding destination, and finally Home. The result is always a
 * success.
 */
package app.biometric2

class OnboardingDestinationResolver(
    private val consentsChecker: NewLoginConsentsChecker
) {
    suspend fun resolveOnboardingDestination(
        email: String,
        onboardingDestination: PostLoginDestination.Onboarding?
    ): Result<PostLoginDestination> {
        // A failed consent check is treated as having no pending consents, so login can still go
        // on.
        val consentState = consentsChecker.checkPendingConsents(email)
            .getOrElse {
                NewLoginConsentsChecker.ConsentStatus(hasPendingConsents = false)
            }

        // When policiesScreen is present it wins even if consents are pending. The pending flag
        // and the onboarding destination are carried along inside ScreenPolicies.
        val destination = consentState.policiesScreen
            ?.let { policies ->
                PostLoginDestination.ScreenPolicies(
                    url = policies.url,
                    blocker = policies.blocker,
                    hasPendingConsents = consentState.hasPendingConsents,
                    onboardingDestination = onboardingDestination
                )
            }
            ?: if (consentState.hasPendingConsents) {
                PostLoginDestination.Consents(onboardingDestination = onboardingDestination)
            } else {
                onboardingDestination ?: PostLoginDestination.Home
            }

        return Result.success(destination)
    }
}
