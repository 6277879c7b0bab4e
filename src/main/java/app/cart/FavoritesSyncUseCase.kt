/*
 * Resolves a user identifier, fetches that user's cart options, trims every listed value to its
 * last two characters, caches the trimmed map and returns it.
 */
package app.cart

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.prefs.PreferenceStore
import app.repository.CheckoutRepository
import app.rewards2.AccountRepository

class FavoritesSyncUseCase(
    private val ecommerceRepository: CheckoutRepository,
    private val sessionRepository: AccountRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val cache: PreferenceStore
) {

    suspend fun syncFavorites(): Result<Map<String, List<String>>> =
        withContext(coroutineDispatcher) {
            runCatching {

                // The registration is preferred; without one, the device id is used, or an empty
                // string if that is missing too, and fetchUserSettings is called with that
                // fallback.
                val userId: String =
                    sessionRepository.getRegistration().getOrNull()
                        ?: sessionRepository.getDeviceId().getOrNull().orEmpty().also {
                            sessionRepository.fetchUserSettings(it)
                        }

                val response = ecommerceRepository.getCartOptions(userId).getOrThrow()
                // Example: a value "AB12" becomes "12"; a value shorter than two characters, such
                // as "7", stays whole.
                val ids = response.mapValues { it.value.map { it.takeLastTwo() } }

                // Runs only after getCartOptions succeeds, so a failure there leaves the cache
                // unchanged.
                cache.putMap("PRODUCTS_FAVORITES", ids)

                ids

            }
        }

    companion object ProductIdHelper {
        fun String.takeLastTwo(): String {
            return takeLast(2)
        }
    }

}
