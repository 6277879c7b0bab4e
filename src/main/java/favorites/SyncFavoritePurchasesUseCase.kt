/*
 * Loads the current user's purchase history on the injected dispatcher, saves every purchase id as
 * a favorite, and returns the purchases. Any exception thrown along the way becomes a failed
 * Result.
 */
package favorites

import app.rewards2.PurchaseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import purchases.PurchaseItem
import session5.SessionTokenLoader

class SyncFavoritePurchasesUseCase(
    private val purchasesRepository: PurchaseRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val saveFavoritePurchasesUseCase: SaveFavoritePurchasesUseCase,
    private val getUserIdUseCase: SessionTokenLoader
) {
    suspend operator fun invoke(): Result<List<PurchaseItem>> = withContext(coroutineDispatcher) {
        runCatching {
            val userId = getUserIdUseCase.execute(Unit).getOrThrow()
            val purchases = purchasesRepository.getPurchaseHistory(userId).getOrThrow()
            val purchaseIds = purchases.map { it.purchaseId }
            // Runs only after the user id and the history both load, so a failed step saves
            // nothing.
            saveFavoritePurchasesUseCase.saveFavoritePurchaseIds(purchaseIds)
            purchases
        }
    }
}
