/*
 * Fetches a mall's turn services for the current user, resolving the client id on the injected
 * dispatcher before calling the turn service.
 */
package app.clientid

import com.vellarix.crfmobile.model.turn.GetMallTurnServicesResponse
import app.turn.api.TurnService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class GetMallTurnServicesUseCase(
    private val repository: TurnService,
    private val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>
) {
    suspend fun getMallTurnServices(mallId: String): Result<GetMallTurnServicesResponse> =
        withContext(dispatcher) {
            val clientIdResult = getUserIdUseCase.executeSuspend(Unit)
            // A failed id lookup returns a generic failure, so the service is never called and the
            // lookup's own exception is dropped.
            if (clientIdResult.isFailure) return@withContext Result.failure(Exception("ClientId failed"))

            val clientId = clientIdResult.getOrThrow()
            runCatching {
                repository.getMallTurnServices(mallId, clientId).getOrThrow()
            }
        }
}
