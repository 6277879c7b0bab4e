/*
 * Covers three purchase operations: a points summary over a date range with paging offsets, one
 * client's purchase list, and recording a purchase. Each one suspends and returns a Result.
 */
package app.rewards2

import purchases.PurchaseItem
import purchases.PurchaseList
import purchases.PurchaseOffsets

interface PurchaseRepository {

    suspend fun getPointsSummary(
        dateFrom: String,
        dateTo: String,
        offsets: PurchaseOffsets,
    ): Result<PurchaseList>


    suspend fun getPurchaseHistory(clientId: String): Result<List<PurchaseItem>>


    /**
     * Most of these arguments are Strings, so a positional call can swap them without a compile
     * error; named arguments avoid that.
     */
    suspend fun registerPurchase(
        clientId: String,
        action: String,
        ticketId: String,
        ticketOrigin: String,
        purchaseDate: String,
        mallName: String,
        amount: Float,
        purchaseDetailUrl: String,
        purchaseTypeDetailCode: String,
    ): Result<Unit>

}
