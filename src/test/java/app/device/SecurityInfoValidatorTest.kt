/*
 * Feeds SecurityInfoValidator a fixed RootStatus result through a stub use case and checks the
 * outcome each device state maps to. A clean device gives success, emulated and rooted devices
 * give two different AuthException types, and a failed check passes its own error through.
 */
package app.device

import app.core.RootStatus
import auth.AuthException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import usecase2.SuspendUseCase

class SecurityInfoValidatorTest {

    /**
     * Runs on Dispatchers.Unconfined inside runBlocking, so the validator's result is ready when
     * this returns.
     */
    private fun validate(status: Result<RootStatus>): Result<Unit> = runBlocking {
        val source = object : SuspendUseCase<Unit, RootStatus> {
            override suspend fun executeSuspend(params: Unit) = status
        }
        SecurityInfoValidator(source, Dispatchers.Unconfined).executeSuspend(Unit)
    }

    @Test
    fun eachDeviceStateGivesItsOutcome() {
        assertTrue(validate(Result.success(RootStatus(isRooted = false, isEmulated = false))).isSuccess)
        // Emulated wins over rooted.
        assertTrue(validate(Result.success(RootStatus())).exceptionOrNull() is AuthException.InvalidCredentialsException)
        assertTrue(validate(Result.success(RootStatus(isRooted = true, isEmulated = false))).exceptionOrNull() is AuthException.AccountLockedException)
    }

    @Test
    fun aFailedCheckIsAFailure() {
        val error = IllegalStateException("no status")
        // Identity check: the failure must be the very exception the source returned, not a
        // wrapped copy.
        assertTrue(validate(Result.failure(error)).exceptionOrNull() === error)
    }
}
