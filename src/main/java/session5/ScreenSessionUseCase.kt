/*
 * Records a screen view through the account repository on the injected dispatcher, returning its
 * Boolean Result and turning any thrown Throwable into a failed Result.
 */
package session5

import app.card2.CardChangeType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.AccountRepository
import usecase2.SuspendUseCase

class ScreenSessionUseCase(
    private val sessionRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher) : SuspendUseCase<ScreenSessionUseCase.ScreenParams, Boolean> {

    class ScreenParams(val screen: CardChangeType)

    override suspend fun executeSuspend(params: ScreenParams): Result<Boolean> {
        return withContext(dispatcher) {
            try {
                // The repository's own Result is returned unchanged, so its success or failure
                // value reaches the caller as is.
                sessionRepository.trackScreen(params.screen)
            } catch (t: Throwable) {
                Result.failure(t)
            }
        }
    }

}
