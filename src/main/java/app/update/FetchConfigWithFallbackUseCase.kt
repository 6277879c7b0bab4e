/*
 * Loads the app config on the given dispatcher. A fresh fetch from the repository is preferred,
 * and the stored copy is used when the fetch fails or throws.
 */
package app.update

import app.config.AppConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.SessionRepository
import usecase2.SuspendUseCase

class FetchConfigWithFallbackUseCase(
    private val configRepository: SessionRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, AppConfig> {

    override suspend fun executeSuspend(params: Unit): Result<AppConfig> {
        return withContext(dispatcher) {
            try {
                Result.success(configRepository.fetchAppConfig().getOrThrow())
            } catch (e: Throwable) {
                // Fetching failed, fall back to the stored config
                try {
                    Result.success(configRepository.getStoredAppConfig().getOrThrow())
                } catch (e: Throwable) {
                    // The caller gets a failure only when both sources fail, and it carries the
                    // stored-config error; the fetch error is dropped.
                    Result.failure(e)
                }
            }
        }
    }
}
