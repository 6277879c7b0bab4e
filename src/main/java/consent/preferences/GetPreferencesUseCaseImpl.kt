/*
 * Loads the current user's preferences by resolving the user id first and then querying the
 * repository with it.
 */
package consent.preferences

import app.consent7.PreferencesRepository
import com.evverel.core.domain.model.consent.PreferencesResponseData
import session5.SessionTokenLoader
import usecase2.SuspendUseCase

class GetPreferencesUseCaseImpl(
    private val consentRepository: PreferencesRepository,
    private val getUserIdUseCase: SessionTokenLoader
) : SuspendUseCase<Unit, PreferencesResponseData> {

    override suspend fun executeSuspend(params: Unit): Result<PreferencesResponseData> = runCatching {
        // getOrThrow turns a failed id lookup into an exception, which becomes the returned
        // failure, so the repository is not called.
        val userId = getUserIdUseCase.execute(Unit).getOrThrow()
        consentRepository.fetchPreferences(userId)
    }.getOrElse { Result.failure(it) } // an exception thrown above becomes the failure result
}
