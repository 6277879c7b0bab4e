/*
 * Loads drive slots for one store id on the injected dispatcher, returning repository failures and
 * thrown exceptions as a failed Result.
 */
package store.loader

import app.schedule.DriveSlotsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import store.repository.StoreRepository

class StoreIdLoader(
    private val repository: StoreRepository,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun loadStore(storeId: String): Result<DriveSlotsResponse> =

        withContext(dispatcher) {
            runCatching {

                // getOrThrow unwraps success or rethrows, letting runCatching capture it.
                repository.fetchStore(storeId).getOrThrow()

            }
        }

}
