/*
 * Sends one validation request to the card management service on the injected dispatcher, adding
 * the token stored under a fixed preference key.
 */
package auth.session

import app.prefs.PreferenceStore
import card.api.CardManagementService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.mapper2.Outcome

class LoginUseCase(
    private val repository: CardManagementService,
    private val localCache: PreferenceStore,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun login(
        authStep: AuthStep,
        value1: String,
        value2: String,
        value3: String,
        value4: String
    ): Result<Outcome> = withContext(dispatcher) {
        // A thrown exception and a failed repository Result, rethrown by getOrThrow, both end up
        // as one failure Result for the caller.
        runCatching {
            // Read on every call, so a token saved between calls is used.
            val cachedToken = localCache.getString("SESSION_SFC_TOKEN")
            repository.confirmValidation(authStep, value1, value2, value3, value4, cachedToken).getOrThrow()
        }
    }
}
