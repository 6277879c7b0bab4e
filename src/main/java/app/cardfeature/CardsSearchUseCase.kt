/*
 * Fetches card movements between two dates for one page of a card's history, on the injected
 * dispatcher.
 */
package app.cardfeature

import app.card2.ReceiptMovements
import card.api.CardService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CardsSearchUseCase(
    private val repository: CardService,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend fun searchCards(
        cardType: String,
        cardId: String,
        page: Int,
        dateFrom: String,
        dateTo: String
    ): Result<ReceiptMovements> {
        // Parameters pass straight through; dateFrom and dateTo are renamed to startDate and
        // endDate.
        return withContext(coroutineDispatcher) {
            // Using runCatching with getOrThrow turns both the service's failed Result and any
            // thrown exception into one failed Result.
            runCatching {
                repository.getCardMovementsByDate(
                    cardType = cardType,
                    cardId = cardId,
                    page = page,
                    startDate = dateFrom,
                    endDate = dateTo,
                ).getOrThrow()
            }
        }
    }
}
