/*
 * Declares paged statement reads, plain and filtered, each returning a receipts page in Result.
 */
package card.api

import app.card2.Filter as Filter2
import app.receipts.Receipts as ReceiptsPage

interface CardStatementService {
    suspend fun getStatementPage(cardType: String, cardId: String, page: Int): Result<ReceiptsPage>

    suspend fun getFilteredStatementPage(lineType: String, cardId: String, page: Int, filter: Filter2?): Result<ReceiptsPage>
}
