/*
 * Fetches a card's settings by name from the card service, switching to the injected dispatcher
 * first.
 */
package app.card.sync

import card.api.CardService
import app.card3.MonthlyDataCard
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ItemNameFetcher(
    private val repository: CardService,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchItemName(name: String): Result<MonthlyDataCard> = withContext(coroutineDispatcher) {
        // An error thrown by the service or by getOrThrow yields a failed Result.
        runCatching { repository.getCardSettings(name).getOrThrow() }
    }
}
