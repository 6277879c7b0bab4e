/*
 * Fetches a ToggleStatus through the repository's getDeviceIdentifier on the injected dispatcher
 * and passes the repository's own Result straight back.
 */
package app.device

import app.core.ToggleStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.loyalty.CarrefourRepository as DeviceDataRepository
import usecase2.SuspendUseCase

class DeviceDataUseCase(
    private val deviceDataRepository: DeviceDataRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, ToggleStatus> {
    override suspend fun executeSuspend(params: Unit): Result<ToggleStatus> = withContext(dispatcher) {
        try {
            deviceDataRepository.getDeviceIdentifier()
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
