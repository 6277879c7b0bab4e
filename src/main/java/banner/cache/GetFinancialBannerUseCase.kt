package banner.cache

import app.card2.BannerType
import app.card2.FinancialBanner
import app.prefs.PreferenceStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetFinancialBannerUseCase(
    private val localCache: PreferenceStore,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /** The form the screens' view models call it in. */
    suspend fun execute(type: BannerType) = consume(type)

    /* Takes the cached banner of the given type; it is kept only while views and clicks remain, with one view fewer. */
    suspend fun consume(type: BannerType) = withContext(coroutineDispatcher) {
        runCatching {
            val mainList = localCache.getList("FINANCIAL_BANNERS", FinancialBanner::class.java).toMutableList()
            // No banner of this type: first throws, consume fails, cache unchanged.
            val item = mainList.first { it.type == type }
            with(mainList) {
                remove(item)
                val value = item
                // Checked before decrementing: 1 view, 2 clicks is kept with 0 views and dropped
                // next call.
                if (value.numberOfViews > 0 && value.clicks > 0) {
                    value.numberOfViews--
                    add(value)
                }
                localCache.putList("FINANCIAL_BANNERS", this)
            }
            // Returned even when dropped.
            item
        }
    }
}
