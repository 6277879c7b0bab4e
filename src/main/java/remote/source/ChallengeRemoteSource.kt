/*
 * Declares challenge access: checking or clearing enrollment, and fetching onboarding item lists
 * for all challenges or by challenge id; only clearing returns no Flow.
 */
package remote.source

import app.api.dto.OnBoardingItemApiResponse
import kotlinx.coroutines.flow.Flow

interface ChallengeRemoteSource {
    fun isEnrolled(): Flow<Result<Boolean>>
    fun clearEnrollment()
    fun getChallengesById(idChallenge: String) : Flow<Result<List<OnBoardingItemApiResponse>>>
    fun getChallenges(): Flow<Result<List<OnBoardingItemApiResponse>>>
}
