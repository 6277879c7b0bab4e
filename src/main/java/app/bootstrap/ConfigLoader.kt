/*
 * Loads the app config on the given dispatcher and turns its ecommerce URL lists into a
 * WebViewPolicy. Any exception along the way comes back as Result.failure instead of being thrown.
 */
package app.bootstrap

import app.config.AppConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.SessionRepository
import carrefour.webview.StoreWebViewPolicy as WebViewPolicy

internal class ConfigLoader(
    private val configRepository: SessionRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun loadConfig(): Result<WebViewPolicy> =
        withContext(dispatcher) {
            runCatching {
                // Prefer the freshly fetched config and persist it; otherwise use the stored one.
                val fetchedConfig = configRepository.fetchAppConfig().getOrNull()
                // A failed fetch is discarded by getOrNull, and only a failed stored read throws,
                // so a load fails only when both sources fail.
                val config = fetchedConfig ?: configRepository.getStoredAppConfig().getOrThrow()
                if (fetchedConfig != null) {
                    // A failed save fails the whole load, even though a fetched config is already
                    // in hand.
                    configRepository.saveAppConfig(fetchedConfig).getOrThrow()
                }

                extractNonBlankSets(config)
            }
        }

    /**
     * Blank entries are removed and toSet drops duplicates, so a whiteList of ["a", " ", "a"]
     * becomes {"a"}.
     */
    private fun extractNonBlankSets(appConfig: AppConfig): WebViewPolicy =
        WebViewPolicy(
            allowedUrlPrefixes =
                appConfig.ecommerceConfig.whiteList
                    .filterNot(String::isBlank)
                    .toSet(),
            blockedUrlPrefixes =
                appConfig.ecommerceConfig.blackListStartWith
                    .filterNot(String::isBlank)
                    .toSet(),
            blockedUrlContains =
                appConfig.ecommerceConfig.blackListContains
                    .filterNot(String::isBlank)
                    .toSet(),
        )
}
