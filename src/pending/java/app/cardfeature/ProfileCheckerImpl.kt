/*
 * Reports, on the given dispatcher, whether the fetched profile has its financial preference
 * enabled; a failed profile fetch or any thrown error becomes a failed Result.
 */
package app.cardfeature

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session5.GetProfileUseCase
import usecase2.SuspendUseCase

class ProfileCheckerImpl(
    private val profileUseCase: GetProfileUseCase,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Boolean> {

    override suspend fun checkProfile(params: Unit): Result<Boolean> = withContext(dispatcher) {
        runCatching {
            val profile = profileUseCase.execute(Unit).getOrThrow()
            profile.financialPreference.isEnabled()
        }
    }
}
