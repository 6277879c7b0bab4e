/*
 * Passes a challenge id to the remote source and returns its flow unchanged, each emission a
 * Result of onboarding items.
 */
package onboarding

import app.api.dto.OnBoardingItemApiResponse
import kotlinx.coroutines.flow.Flow
import remote.source.ChallengeRemoteSource

class GetChallengeUseCase(
    private val onBoardingRepository: ChallengeRemoteSource,
) {
    operator fun invoke(idChallenge: String): Flow<Result<List<OnBoardingItemApiResponse>>> {
        return onBoardingRepository.getChallengesById(idChallenge)
    }
}
