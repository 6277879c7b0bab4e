/*
 * Clears the current user's data through ConsentApi on the injected dispatcher, using the id from
 * the injected use case.
 */
package app.club2

import consent.api.ConsentApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class LoadSurveyUseCase(
    private val repository: ConsentApi,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) : SuspendUseCase<Unit, Unit> {

    override suspend fun executeSuspend(params: Unit): Result<Unit> = withContext(coroutineDispatcher) {
        val userId = getUserIdUseCase.executeSuspend(Unit)

        // getOrThrow rethrows a failed id lookup instead of returning a failure.
        return@withContext repository.clearUserData(gigyaId = userId.getOrThrow())
    }
}
