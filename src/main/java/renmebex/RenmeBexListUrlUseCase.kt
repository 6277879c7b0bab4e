package renmebex

import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey

/**
 * Fetches the list URL for the E-Catalog feature.
 * Remote Config key: RENMEBEX_LIST_URL
 */
class RenmeBexListUrlUseCase(
    private val remoteConfig: RemoteConfig
) {
    /**
     * Never returns empty: an empty Remote Config value falls back to the built-in list URL.
     */
    suspend fun fetchListUrl(): String {
        val defaultValue = "https://listing.example/catalogs"
        return remoteConfig.getString(RemoteConfigKey.RENMEBEX_LIST_URL.remoteName).ifEmpty {
            defaultValue
        }

    }
}
