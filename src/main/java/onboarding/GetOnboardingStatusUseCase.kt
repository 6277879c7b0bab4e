/*
 * Exposes the remote source's enrollment flow as it is, each emission a Result holding a Boolean.
 */
package onboarding

import kotlinx.coroutines.flow.Flow
import remote.source.ChallengeRemoteSource

class GetOnboardingStatusUseCase(
    private val onBoardingRepository: ChallengeRemoteSource,
) {
    operator fun invoke(): Flow<Result<Boolean>> {
        return onBoardingRepository.isEnrolled()
    }
}
