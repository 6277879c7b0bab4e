/*
 * Loads the card list from the card service on the injected dispatcher, wrapped in a Result.
 */
package app.card.sync

import card.api.CardService
import app.card3.PaymentGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ItemListFetcher(
    private val repository: CardService,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchItemList(): Result<PaymentGateway> = withContext(coroutineDispatcher) {
        // Takes no arguments, and any thrown error becomes a Result failure.
        runCatching { repository.getCards().getOrThrow() }
    }
}
