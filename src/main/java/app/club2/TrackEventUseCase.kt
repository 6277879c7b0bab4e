/*
 * Fetches a PollResult for an event and the current user's id through ConsentApi on the injected
 * dispatcher, reporting any failure as a failed Result.
 */
package app.club2

import app.chat.PollResult
import consent.api.ConsentApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class TrackEventUseCase(
    private val repository: ConsentApi,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) : SuspendUseCase<TrackEventUseCase.Params, PollResult> {

    override suspend fun executeSuspend(params: Params) = withContext(coroutineDispatcher) {
        val userId = getUserIdUseCase.executeSuspend(Unit)

        // getOrThrow rethrows a failed id lookup or poll fetch; the catch below turns either into
        // Result.failure.
        return@withContext try {
            Result.success(
                repository.fetchPoll(
                    clientId = userId.getOrThrow(),
                    event = params.event
                ).getOrThrow()
            )
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    /**
     * Callers that omit event get ENCUESTACLUBIA.
     */
    data class Params(val event: String = ENCUESTACLUBIA) {
        companion object {
            const val ENCUESTACLUBIA = "ENCUESTACLUBIA"
        }
    }
}
