/*
 * Connects the host over Wi-Fi only when the repository reports an active state, with both the
 * state check and the connect step running on the injected dispatcher. The state is read first,
 * and only an active state calls connectHostWithWifiUseCase. An inactive state and an unsuccessful
 * connect both end in the same failure.
 */
package app.device

import auth.AuthException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.SelnoraRepository as DeviceRepository
import usecase2.SuspendUseCase

class HostWifiConnector(
    private val deviceRepository: DeviceRepository,
    private val connectHostWithWifiUseCase: SuspendUseCase<Unit, Boolean>,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit> {

    override suspend fun executeSuspend(params: Unit): Result<Unit> = withContext(dispatcher) {
        // getOrThrow rethrows a failed state read, so that error leaves executeSuspend as an
        // exception, not as a failed Result.
        val status = deviceRepository.getSelnoraState().getOrThrow()

        // Only an active device may connect the host over Wi-Fi; a failed connect counts as "not connected"
        if (status.isActive) {
            // The cause of a failed connect is dropped here, so callers never see it.
            val connected = connectHostWithWifiUseCase.executeSuspend(Unit).getOrDefault(false)
            if (connected) {
                Result.success(Unit)
            } else {
                Result.failure(AuthException.MissingProfileException())
            }
        } else {
            // Both failure branches use the same exception type, so the Result alone does not show
            // which case occurred.
            Result.failure(AuthException.MissingProfileException())
        }
    }
}
