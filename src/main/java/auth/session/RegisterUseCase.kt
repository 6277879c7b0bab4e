/*
 * Sends one OTP SMS confirmation to the card management service on the injected dispatcher, adding
 * the token stored under a fixed preference key.
 */
package auth.session

import app.prefs.PreferenceStore
import card.api.CardManagementService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.mapper2.Outcome

class RegisterUseCase(
    private val repository: CardManagementService,
    private val localCache: PreferenceStore,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun register(
        authStep: AuthStep,
        value1: String,
        value2: String,
        value3: String,
        value4: String,
        value5: String
    ): Result<Outcome> = withContext(dispatcher) {
        // A thrown exception and a failed repository Result, rethrown by getOrThrow, both become
        // one failure Result.
        runCatching {
            val cachedToken = localCache.getString("SESSION_SFC_TOKEN")
            // Five caller values pass through unchanged, in order, before the token.
            repository.confirmOtpSms(authStep, value1, value2, value3, value4, value5, cachedToken).getOrThrow()
        }
    }
}
