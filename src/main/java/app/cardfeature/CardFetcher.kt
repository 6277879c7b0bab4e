/*
 * Fetches a card's programming info on the injected dispatcher, returning errors as a failed
 * Result.
 */
package app.cardfeature

import app.card2.CreditProgramingInfo as CreditProgrammingInfo
import card.api.CardManagementService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CardFetcher(private val repository: CardManagementService, private val coroutineDispatcher: CoroutineDispatcher) {

    suspend fun loadCard(cardId: String): Result<CreditProgrammingInfo> = withContext(coroutineDispatcher) {
        try {
            // getOrThrow rethrows the repository's failure so the catch below rewraps it.
            Result.success(repository.getCardInfo(cardId).getOrThrow())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
