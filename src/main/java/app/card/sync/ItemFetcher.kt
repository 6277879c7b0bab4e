/*
 * Looks up a card's status by name through the card service on the injected dispatcher.
 */
package app.card.sync

import card.api.CardService
import app.card3.CardConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ItemFetcher(
    private val repository: CardService,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchItem(name: String): Result<CardConfig> = withContext(coroutineDispatcher) {
        // getOrThrow rethrows a failed lookup so that runCatching can wrap it as a failed Result.
        runCatching { repository.getCardStatus(name).getOrThrow() }
    }
}
