/*
 * Loads one turn of a mall for the current user: the client id comes first, then the turn service
 * lookup, both on the given dispatcher.
 */
package app.clientid

import com.vellarix.crfmobile.model.turn.Turn
import app.turn.api.TurnService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class GetTurnUseCase(
    private val repository: TurnService,
    private val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) {
    suspend fun getTurn(mallId: String, turnId: String): Result<Turn> =
        withContext(dispatcher) {
            val clientIdResult = getUserIdUseCase.executeSuspend(Unit)
            if (clientIdResult.isFailure) return@withContext Result.failure(Exception("ClientId failed"))

            val clientId = clientIdResult.getOrThrow()
            // runCatching turns an exception thrown while fetching the turn into a failed Result
            // instead of letting it escape.
            runCatching {
                repository.getTurn(mallId, turnId, clientId).getOrThrow()
            }
        }
}
