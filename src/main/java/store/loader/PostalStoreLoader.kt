/*
 * Loads sale points for a postal code and sort key on the injected dispatcher, wrapping both
 * repository failures and thrown exceptions into one failed Result.
 */
package store.loader

import app.schedule.SalePointsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import store.repository.StoreRepository

class PostalStoreLoader(
    private val repository: StoreRepository,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun loadStores(postalCode: Int, sortBy: String): Result<SalePointsResponse> =

        withContext(dispatcher) {
            runCatching {
                // getOrThrow rethrows the repository's failure so runCatching turns it back into a
                // Result.
                repository.fetchStoresByPostalCode(postalCode, sortBy).getOrThrow()
            }
        }

}
