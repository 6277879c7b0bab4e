/*
 * Fetches the current user's ClubIAConversation through ConsentApi on the injected dispatcher,
 * after resolving the user id.
 */
package app.club2

import app.chat.ClubIAConversation
import consent.api.ConsentApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class SendSurveyUseCase(
    private val repository: ConsentApi,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) : SuspendUseCase<SendSurveyUseCase.SendParams, ClubIAConversation> {

    override suspend fun executeSuspend(params: SendParams): Result<ClubIAConversation> = withContext(coroutineDispatcher) {
        val userId = getUserIdUseCase.executeSuspend(Unit)

        // Both getOrThrow calls turn a failed id lookup or fetch into an exception that the catch
        // folds back into Result.failure.
        return@withContext try {
            Result.success(
                repository.fetchUserData(
                    gigyaId = userId.getOrThrow(),
                    forceError = params.forceError
                ).getOrThrow()
            )
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    /**
     * forceError defaults to false and is passed to fetchUserData unchanged.
     */
    class SendParams(val forceError: Boolean = false)
}
