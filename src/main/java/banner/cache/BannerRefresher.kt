/*
 * Fills the shared "FINANCIAL_BANNERS" list on the given dispatcher, skipping the fetch when
 * entries exist; errors come back inside the returned Result.
 */
package banner.cache

import app.card2.FinancialBanner
import app.prefs.PreferenceStore
import card.api.CardManagementService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BannerRefresher(
    private val repository: CardManagementService,
    private val localCache: PreferenceStore,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /* Loads the banners from the repository only when none are cached yet. */
    suspend fun refresh() = withContext(coroutineDispatcher) {
        runCatching {
            if (localCache.getList("FINANCIAL_BANNERS", FinancialBanner::class.java).isNotEmpty()) {
                return@runCatching
            }

            // A failed result throws here, which runCatching catches before anything is written.
            val cards = repository.getCardSummaries().getOrThrow()
            localCache.putList("FINANCIAL_BANNERS", cards)

            Unit
        }
    }
}
