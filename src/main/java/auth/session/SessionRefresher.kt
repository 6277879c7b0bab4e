/*
 * Fetches the card overview on the injected dispatcher; a thrown exception or a failed repository
 * Result both become a failure Result.
 */
package auth.session

import app.card2.TypeAuth as AccountResponse
import card.api.CardManagementService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SessionRefresher(
    private val repository: CardManagementService,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun refresh(): Result<AccountResponse?> = withContext(dispatcher) {
        runCatching { repository.getCardOverview().getOrThrow() }
    }
}
