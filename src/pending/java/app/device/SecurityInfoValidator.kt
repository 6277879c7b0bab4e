package app.device

import auth.AuthException
import app.core.RootStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase2.SuspendUseCase

class SecurityInfoValidator(
    private val getSecurityInfoUseCase: SuspendUseCase<Unit, RootStatus>,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit> {

    /**
     * The emulated check comes first, so a device that is both emulated and rooted fails with
     * InvalidCredentialsException.
     */
    override suspend fun executeSuspend(params: Unit): Result<Unit> = withContext(dispatcher) {
        runCatching {
            val securityInfo = getSecurityInfoUseCase.executeSuspend(Unit).getOrThrow()

            // When neither flag is set the block completes normally and yields a successful Unit.
            when {
                securityInfo.isEmulated -> throw AuthException.InvalidCredentialsException()
                securityInfo.isRooted -> throw AuthException.AccountLockedException()
            }
        }
    }
}
