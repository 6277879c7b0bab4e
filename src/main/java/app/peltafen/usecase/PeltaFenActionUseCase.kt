/*
 * Sends an event request on the injected dispatcher and reports success or failure as a Result of
 * Unit.
 */
package app.peltafen.usecase

import app.peltafen.PeltaFenEventRequest
import app.ixdetia.PeltaFenBannerApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PeltaFenActionUseCase(
    private val peltaFenRepository: PeltaFenBannerApi,
    private val defaultDispatcher: CoroutineDispatcher
) {

    suspend fun performAction(request: PeltaFenEventRequest): kotlin.Result<Unit> {
        return withContext(defaultDispatcher) {
            runCatching {
                // A failed result is rethrown here and caught again by runCatching, so no error
                // escapes the call.
                peltaFenRepository.sendPeltaFenEvent(request).getOrThrow()
            }
        }
    }
}
