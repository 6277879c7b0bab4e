/*
 * Starts in the loading state with no steps; steps may also be null.
 */
package app.onboarding4

import app.content.OnboardingStep

data class OnBoardingState(
    val loading: Boolean = true,
    val steps: List<OnboardingStep>? = emptyList()
)
