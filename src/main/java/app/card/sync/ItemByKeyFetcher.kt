/*
 * Validates a card number and PIN through the card service on the injected dispatcher, returning
 * the outcome as a Result.
 */
package app.card.sync

import card.api.CardService
import app.card3.CardPin
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ItemByKeyFetcher(
    private val repository: CardService,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchItemByKey(cardNumber: String, pin: String): Result<CardPin> = withContext(coroutineDispatcher) {
        // Anything thrown by the call or by getOrThrow becomes a failed Result instead of
        // propagating to the caller.
        runCatching { repository.validateCard(cardNumber, pin).getOrThrow() }
    }
}
