/*
 * Ends onboarding by asking the remote source to clear the enrollment.
 */
package onboarding

import remote.source.ChallengeRemoteSource

class CompleteOnboardingUseCase(
    private val onBoardingRepository: ChallengeRemoteSource
) {
    operator fun invoke() {
        onBoardingRepository.clearEnrollment()
    }
}
