/*
 * Fetches the app config through the injected use case, saves it to the session repository and
 * returns it, all on the given dispatcher.
 */
package app.update

import app.config.AppConfig
import app.rewards2.SessionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class AppConfigFetchUseCase(
    private val getAppConfigUseCase: SuspendUseCase<Unit, AppConfig>,
    private val configRepository: SessionRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, AppConfig> {
    override suspend fun executeSuspend(params: Unit): Result<AppConfig> = withContext(dispatcher) {
        runCatching {
            // getOrThrow turns a failed fetch into a throw, so runCatching skips the save and
            // returns that failure.
            val config = getAppConfigUseCase.executeSuspend(Unit).getOrThrow()
            configRepository.saveAppConfig(config)
            config
        }
    }
}
