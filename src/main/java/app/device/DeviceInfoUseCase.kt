/*
 * Fetches a RootStatus through getSelnoraLimits on the injected dispatcher and passes the
 * repository's Result back unchanged.
 */
package app.device

import app.core.RootStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.SelnoraRepository as DeviceRepository
import usecase2.SuspendUseCase

class DeviceInfoUseCase(
    private val deviceRepository: DeviceRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, RootStatus> {
    override suspend fun executeSuspend(params: Unit): Result<RootStatus> = withContext(dispatcher) {
        try {
            deviceRepository.getSelnoraLimits()
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
