/*
 * Yields a string identifier: the repository's registration value when it can be read, and
 * otherwise the device id.
 */
package session5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class SessionTokenLoader(
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, String> {
    override suspend fun executeSuspend(params: Unit): Result<String> {
        return withContext(dispatcher) {
            runCatching {
                var result = sessionRepository.getRegistration()
                // On the fallback, a failed getDeviceId throws and runCatching turns it into the
                // returned failure, while a successful one also triggers fetchUserSettings. The
                // registration error itself is dropped.
                if (result.isFailure) {
                    val deviceId = sessionRepository.getDeviceId().getOrThrow()
                    result = Result.success(deviceId)
                    sessionRepository.fetchUserSettings(deviceId)
                }
                return@runCatching result.getOrThrow()
            }
        }

    }

    /** Its callers name the call execute. */
    override suspend fun execute(params: Unit): Result<String> = executeSuspend(params)
}
