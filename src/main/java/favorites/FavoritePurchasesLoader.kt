/*
 * Fetches a user's purchases from the repository page by page and marks each one whose id is among
 * the favourite ids saved on the device. The offsets returned with each page are used for the next
 * request. If any page fails, the whole result fails.
 */
package favorites

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import purchases.PurchaseItem
import purchases.PurchaseOffsets
import app.rewards2.PurchaseRepository

class FavoritePurchasesLoader(
    private val purchasesRepository: PurchaseRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val getSavedFavoritePurchasesUseCase: GetSavedFavoritePurchasesUseCase,
) {

    suspend fun getFavoritePurchases(userId: String, usserCode: String): kotlin.Result<List<PurchaseItem>> =
        withContext(coroutineDispatcher) {

            runCatching {
                // If this read fails the list is null, so no purchase is highlighted but loading
                // still goes on.
                val favouriteList: List<String>? = getSavedFavoritePurchasesUseCase.loadFavoritePurchaseIds().getOrNull()

                var offset = PurchaseOffsets()
                var morePages = true
                val allPurchases = mutableListOf<PurchaseItem>()

                do {
                    val internalResult =
                        purchasesRepository.getPointsSummary(userId, usserCode, offset).getOrThrow()

                    internalResult.purchases.forEach {
                        val shouldHighlight = favouriteList?.contains(it.purchaseId) ?: false
                        if (shouldHighlight) {
                            it.isHighlighted = true
                        }

                        allPurchases.add(it)
                    }

                    // The offsets from this page become the cursor for the next request.
                    offset = internalResult.purchaseOffsets
                    // A page with fewer than 10 purchases is the last one
                    morePages = internalResult.purchases.size >= 10
                } while (morePages)

                return@withContext Result.success(allPurchases)
            }
        }
}
