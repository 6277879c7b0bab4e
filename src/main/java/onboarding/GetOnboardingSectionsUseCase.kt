/*
 * Returns the remote source's flow of all onboarding items unchanged, with each emission wrapped
 * in a Result.
 */
package onboarding

import app.api.dto.OnBoardingItemApiResponse
import kotlinx.coroutines.flow.Flow
import remote.source.ChallengeRemoteSource

class GetOnboardingSectionsUseCase(
    private val onBoardingRepository: ChallengeRemoteSource,
) {
    operator fun invoke(): Flow<Result<List<OnBoardingItemApiResponse>>> {
        return onBoardingRepository.getChallenges()
    }
}
