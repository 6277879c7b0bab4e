/*
 * Reads the cached funnel product URLs from the preference store, falling back to a default
 * instance when nothing is stored.
 */
package app.cardfeature

import app.card2.FunnelsProductsUrls
import app.prefs.PreferenceStore

class FunnelUrlsProvider(
    private val localCache: PreferenceStore
) {

    fun loadFunnelUrls(): Result<FunnelsProductsUrls> {
        return try {
            val funnelsProductsUrls = localCache.getValue(
                "FUNNELS_PRODUCTS_URLS", FunnelsProductsUrls::class.java
            ) ?: FunnelsProductsUrls()
            Result.success(funnelsProductsUrls)
        } catch (ex: Throwable) {
            Result.failure(ex)
        }
    }
}
