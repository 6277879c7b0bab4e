/*
 * Runs on the given dispatcher, reads the root status, then asks the repository one of two
 * questions depending on whether the device is emulated.
 */
package app.device

import app.core.RootStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.SelnoraRepository
import usecase2.SuspendUseCase

class DeviceSecurityCheckUseCase(
    private val deviceRepository: SelnoraRepository,
    private val getSecurityInfoUseCase: SuspendUseCase<Unit, RootStatus>,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Boolean> {

    override suspend fun executeSuspend(params: Unit): Result<Boolean> = withContext(dispatcher) {
        // getOrThrow rethrows a failed status lookup, so that error escapes this call instead of
        // becoming a failed Result.
        val securityInfo = getSecurityInfoUseCase.executeSuspend(Unit).getOrThrow()

        // A failed repository call is reported as a successful false.
        return@withContext if (securityInfo.isEmulated) {
            Result.success(deviceRepository.isSelnoraEnabled().getOrDefault(false))
        } else {
            Result.success(deviceRepository.hasPendingSelnora().getOrDefault(false))
        }
    }
}
