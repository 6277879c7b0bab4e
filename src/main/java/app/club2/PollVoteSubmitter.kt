/*
 * Submits a poll answer for the current user on the injected dispatcher. The user id from
 * getUserIdUseCase is sent as clientId, together with the Params fields, to
 * ConsentApi.submitPollAnswer.
 */
package app.club2

import consent.api.ConsentApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class PollVoteSubmitter(
    private val repository: ConsentApi,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) : SuspendUseCase<PollVoteSubmitter.Params, Unit> {

    data class Params(
        val pollUUID: String,
        val uuid: String,
        val value: String,
        val comment: String?
    )

    override suspend fun executeSuspend(params: Params): Result<Unit> =
        withContext(coroutineDispatcher) {
            /**
             * A failed id lookup is thrown rather than wrapped, because this call runs before
             * runCatching.
             */
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            /**
             * The repository's Result is returned unchanged; only exceptions thrown by the call
             * are caught and turned into Result.failure.
             */
            runCatching {
                repository.submitPollAnswer(
                    clientId = userId,
                    pollUUID = params.pollUUID,
                    uuid = params.uuid,
                    value = params.value,
                    comment = params.comment
                )
            }.getOrElse { Result.failure(it) }
        }
}
