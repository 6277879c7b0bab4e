/*
 * Records a favourite action on a ticket for the signed-in user. It loads the user id through the
 * session loader, then passes that id and the ticket's fields to the repository's
 * registerPurchase, all on the injected dispatcher. A failure in either call comes back as a
 * failed Result instead of being thrown.
 */
package favorites

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.PurchaseRepository
import session5.SessionTokenLoader

class AddFavoritePurchaseUseCase(
    private val purchasesRepository: PurchaseRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: SessionTokenLoader,
) {
    /** The ticket's favourite state, in the repository's terms (its one caller, the ticket, passes them in this order). */
    suspend fun addFavoritePurchase(
        action: String,
        ticketId: String,
        ticketOrigin: String,
        purchaseDate: String,
        mallName: String,
        amount: Float,
        purchaseDetailUrl: String,
        purchaseTypeDetailCode: String,
    ): kotlin.Result<Unit> = withContext(coroutineDispatcher) {
        runCatching {
            // getOrThrow turns a failed id lookup into an exception, so runCatching ends the call
            // before the repository is reached.
            val userId: String = getUserIdUseCase.execute(Unit).getOrThrow()

            purchasesRepository.registerPurchase(
                clientId = userId,
                action = action,
                ticketId = ticketId,
                ticketOrigin = ticketOrigin,
                purchaseDate = purchaseDate,
                mallName = mallName,
                amount = amount,
                purchaseDetailUrl = purchaseDetailUrl,
                purchaseTypeDetailCode = purchaseTypeDetailCode,
            ).getOrThrow()
            // This gives the runCatching block a Unit value, discarding the repository's success
            // value.
            Unit
        }
    }
}
