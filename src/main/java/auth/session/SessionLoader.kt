/*
 * Builds an account response on the injected dispatcher without any network call.
 */
package auth.session

import app.card2.TypeAuth as AccountResponse
import app.card2.OtpResult
import card.api.CardManagementService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SessionLoader(
    private val repository: CardManagementService,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * The declared type allows null, but this body always returns a value.
     */
    suspend fun load(): Result<AccountResponse?> = withContext(dispatcher) {
        runCatching {
            // Always succeeds with an empty response; the repository is not queried
            AccountResponse(
                typeAuthFlow = OtpResult.SUCCESS,
                validation = "",
                id = "",
                jSessionSCA = "",
                transactionId = "",
            )
        }
    }
}
