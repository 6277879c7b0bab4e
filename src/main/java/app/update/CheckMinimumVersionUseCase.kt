/*
 * Gates the app on a minimum version. It loads and saves the app config through the injected use
 * case on the given dispatcher, then compares the caller's version number with the config's
 * appVersion. Any exception, including one from a failed config result, is returned as a failed
 * Result.
 */
package app.update

import app.config.AppConfig
import auth.AuthException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class CheckMinimumVersionUseCase(
    private val getAndSaveAppConfigUseCase: SuspendUseCase<Unit, AppConfig>,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<CheckMinimumVersionUseCase.AppVersion, AppConfig> {

    override suspend fun executeSuspend(params: AppVersion): Result<AppConfig> {
        return withContext(dispatcher) {
            try {
                // getOrThrow turns a failed config result into an exception, so the catch below
                // returns that same error.
                val appConfig = getAndSaveAppConfigUseCase.executeSuspend(Unit).getOrThrow()
                // Fails when the running app is older than the configured version
                return@withContext if (params.currentAppVersion >= appConfig.appVersion) {
                    Result.success(appConfig)
                } else {
                    // The outdated case is reported as AuthException.NetworkAuthException. For
                    // example, current 41 against required 42 lands here, while 42 against 42
                    // succeeds because the check is >=.
                    Result.failure(AuthException.NetworkAuthException())
                }
            } catch (e: Throwable) {
                return@withContext Result.failure(e)
            }
        }
    }

    class AppVersion(val currentAppVersion: Int)
}
