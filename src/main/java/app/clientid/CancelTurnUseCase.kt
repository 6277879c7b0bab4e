/*
 * Cancels a turn for the current user: it resolves the client id first, then calls the turn
 * service with it, returning a Result either way.
 */
package app.clientid

import com.vellarix.crfmobile.model.turn.CancelTurnResponse
import app.turn.api.TurnService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class CancelTurnUseCase(
    private val repository: TurnService,
    private val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) {
    suspend fun cancelTurn(turnId: String, serviceId: String): Result<CancelTurnResponse> =
        withContext(dispatcher) {
            val clientIdResult = getUserIdUseCase.executeSuspend(Unit)
            if (clientIdResult.isFailure) return@withContext Result.failure(Exception("ClientId failed"))
            val clientId = clientIdResult.getOrThrow()
            runCatching {
                // Any exception from getOrThrow, or from a null response, is caught by runCatching
                // and returned as a failure.
                repository.cancelTurn(turnId, serviceId, clientId).getOrThrow() ?: throw Exception("Turn null")
            }

        }
}
