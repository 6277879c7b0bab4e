/*
 * Sends a user's message to a club as a suspend use case, running on the injected dispatcher. It
 * first fetches the current user's id, then passes it with the SendParams fields to
 * ConsentApi.sendMessage and returns the reply as a Result.
 */
package app.club2

import app.chat.ClubIAMessage
import consent.api.ConsentApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class ClubMessageSender(
    private val repository: ConsentApi,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) : SuspendUseCase<ClubMessageSender.SendParams, ClubIAMessage> {

    class SendParams(
        val clubId: String,
        val mallId: String?,
        val latitude: String?,
        val longitude: String?,
        val userMessage: String,
        val forceError: Boolean = false
    )

    override suspend fun executeSuspend(params: SendParams): Result<ClubIAMessage> =
        withContext(coroutineDispatcher) {
            /**
             * This call sits outside runCatching, so a failed id lookup is thrown from
             * executeSuspend instead of becoming a failure Result.
             */
            val userId = getUserIdUseCase.executeSuspend(Unit).getOrThrow()
            /**
             * getOrThrow rethrows a failure returned by sendMessage, and runCatching turns that or
             * any other exception back into Result.failure.
             */
            runCatching {
                Result.success(
                    repository.sendMessage(
                        gigyaId = userId,
                        clubId = params.clubId,
                        mallId = params.mallId,
                        latitude = params.latitude,
                        longitude = params.longitude,
                        userMessage = params.userMessage,
                        forceError = params.forceError
                    ).getOrThrow()
                )
            }.getOrElse { Result.failure(it) }
        }
}
