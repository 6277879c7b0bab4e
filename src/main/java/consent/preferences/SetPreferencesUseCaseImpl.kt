/*
 * Saves the current user's preferences by resolving the user id, stamping it into the supplied
 * data and sending that data to the repository.
 */
package consent.preferences

import app.consent7.PreferencesRepository
import com.evverel.core.domain.model.consent.PreferencesClientData
import session5.SessionTokenLoader
import usecase2.SuspendUseCase

class SetPreferencesUseCaseImpl(
    private val consentRepository: PreferencesRepository,
    private val getUserIdUseCase: SessionTokenLoader
) : SuspendUseCase<SetPreferencesUseCaseImpl.Params, PreferencesClientData> {

    data class Params(
        val preferencesClient: PreferencesClientData
    )

    override suspend fun executeSuspend(params: Params): Result<PreferencesClientData> = runCatching {
        /**
         * A failed id lookup throws here and becomes the returned failure, so no update is
         * attempted.
         */
        val userId = getUserIdUseCase.execute(Unit).getOrThrow()
        /**
         * Any clientId the caller set is replaced, so the saved data carries the same id as the
         * call.
         */
        val data = params.preferencesClient.copy(clientId = userId)
        /**
         * The repository's Result is returned as is.
         */
        consentRepository.updatePreferences(userId, data)
    }.getOrElse { Result.failure(it) } // an exception thrown above becomes the failure result
}
