/*
 * Loads one page of card statement receipts on the injected dispatcher, then clears the
 * receipts-changed flag. Any failure along the way comes back as a failed Result.
 */
package app.cardfeature

import app.card2.CreditType
import app.card2.Filter as Filter2
import app.receipts.Receipts as ReceiptsPage
import card.api.CardStatementService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import session5.CardChangedUpdater

class CardPageUseCase(
    private val repository: CardStatementService,
    private val saveHasCardChangedUseCase: CardChangedUpdater,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend fun fetchCardPage(
        cardType: String,
        cardId: String,
        page: Int,
        filter: Filter2?,
        lineType: CreditType
    ): Result<ReceiptsPage> {
        return withContext(coroutineDispatcher) {
            runCatching {
                // A non-null filter selects the filtered call, which sends the lowercased credit
                // type name and ignores cardType. A null filter uses the plain statement page
                // call.
                val receiptsPage = filter?.let { filter ->
                    repository.getFilteredStatementPage(
                        cardId = cardId,
                        lineType = lineType.name.lowercase(),
                        page = page,
                        filter = filter
                    ).getOrThrow()
                } ?: repository.getStatementPage(
                    cardId = cardId,
                    cardType = cardType,
                    page = page
                ).getOrThrow()
                // This runs only after a page has loaded. If clearing the flag fails, the loaded
                // page is discarded and that failure is returned.
                saveHasCardChangedUseCase.update(
                    CardChangedUpdater.CardChangedFlags(hasCardChangedReceipts = false)
                ).getOrThrow()
                return@runCatching receiptsPage
            }
        }
    }
}
