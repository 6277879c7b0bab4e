/*
 * Checks CheckMinimumVersionUseCase against a config whose appVersion is 284. The stubbed source
 * answers its fixed Result whatever the params, and Dispatchers.Unconfined runs the work on the
 * runBlocking thread until it suspends. Versions 284 and 285 pass, 283 fails with
 * NetworkAuthException, and a failed load comes back with the source's own exception.
 */
package app.update

import app.config.AppConfig
import auth.AuthException
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import usecase2.SuspendUseCase

class CheckMinimumVersionUseCaseTest {

    /**
     * Gson fills only appVersion from this JSON; every other field keeps what Gson leaves it.
     */
    private fun configWithVersion(version: Int): AppConfig =
        Gson().fromJson("{\"appVersion\":$version}", AppConfig::class.java)

    private fun useCase(result: Result<AppConfig>) = CheckMinimumVersionUseCase(
        object : SuspendUseCase<Unit, AppConfig> {
            override suspend fun executeSuspend(params: Unit) = result
        },
        Dispatchers.Unconfined
    )

    @Test
    fun sameOrNewerVersionPassesOlderFails() = runBlocking {
        val config = configWithVersion(284)
        // assertSame: the success wraps the very instance the source returned.
        assertSame(config, useCase(Result.success(config)).executeSuspend(CheckMinimumVersionUseCase.AppVersion(284)).getOrThrow())
        assertTrue(useCase(Result.success(config)).executeSuspend(CheckMinimumVersionUseCase.AppVersion(285)).isSuccess)
        val old = useCase(Result.success(config)).executeSuspend(CheckMinimumVersionUseCase.AppVersion(283))
        assertTrue(old.exceptionOrNull() is AuthException.NetworkAuthException)
    }

    @Test
    fun configLoadFailureIsReturned() = runBlocking {
        val error = IllegalStateException("no config")
        val result = useCase(Result.failure(error)).executeSuspend(CheckMinimumVersionUseCase.AppVersion(1))
        assertEquals(error, result.exceptionOrNull())
    }
}
