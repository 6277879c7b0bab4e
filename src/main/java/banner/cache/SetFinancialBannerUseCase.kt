package banner.cache

import app.card2.BannerType
import app.prefs.PreferenceStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.card2.FinancialBanner

class SetFinancialBannerUseCase(
    private val localCache: PreferenceStore,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /** The form the screens' view models call it in. */
    suspend fun execute(type: BannerType) = track(type)

    /* Decrements the remaining clicks of the cached banner of the given type. */
    suspend fun track(type: BannerType) = withContext(coroutineDispatcher) {
        runCatching {
            val mainList = localCache.getList("FINANCIAL_BANNERS", FinancialBanner::class.java).toMutableList()
            // No banner of this type: first throws, track fails, nothing is written.
            val item = mainList.first { it.type == type }
            with(mainList) {
                // Remove then add moves the banner to the end of the cached list.
                remove(item)
                val value = item
                value.clicks--
                add(value)
                localCache.putList("FINANCIAL_BANNERS", this)
            }
            Unit
        }
    }
}
