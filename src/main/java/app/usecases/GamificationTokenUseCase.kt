/*
 * Fetches a gamification token on the injected dispatcher. It first resolves the user id through
 * the suspend use case, then asks the user service for the token. Any error thrown becomes a
 * failed Result.
 */
package app.usecases

import app.api.dto.GetGamificationTokenResponse as GamificationTokenResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import remote.source.UserServiceRemote
import usecase2.SuspendUseCase

class GamificationTokenUseCase(
    private val gamificacionTokenRepository: UserServiceRemote,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val dispatcher: CoroutineDispatcher
){

    suspend fun getToken(idChallenge: String? = null): Result<GamificationTokenResponse> {
        return withContext(dispatcher) {
            try {
                // getOrThrow sends a failed id lookup to the catch, so the token call is skipped.
                val id = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
                gamificacionTokenRepository.getGamificationToken(id, idChallenge)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
