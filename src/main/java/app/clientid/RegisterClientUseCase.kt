/*
 * Sends a turn notification for the current client on the given dispatcher. It fetches the client
 * id through the injected use case, builds a TurnNotificationData from it and the caller's
 * arguments, then passes it to the turn service. It returns Result.success only when both steps
 * succeed.
 */
package app.clientid

import app.turn.api.TurnService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import turn.TurnNotificationData
import usecase2.SuspendUseCase

/**
 * - No es un data class
 * - Sin dependencias internas, todo por parámetro
 */

class RegisterClientUseCase(
    private val repository: TurnService,
    private val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>

) {
    suspend fun registerClient(mallId: String, service: String, msgText:String): Result<Unit> =
        withContext(dispatcher) {
            val clientIdResult = getUserIdUseCase.executeSuspend(Unit)
            // A failed id lookup becomes a new generic exception, and its original cause is
            // dropped.
            if (clientIdResult.isFailure) return@withContext Result.failure(Exception("ClientId failed"))

            try {
                val data = TurnNotificationData(
                    service = service,
                    msgText = msgText,
                    clientId = clientIdResult.getOrThrow(),
                    mallId = mallId
                )
                // getOrThrow turns a failed notify Result into an exception, so the catch below
                // wraps it back into Result.failure.
                repository.notifyTurn(data).getOrThrow()
                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
}
