/*
 * Loads purchase limits for an id on the injected dispatcher and hands back the outcome as a
 * Result.
 */
package app.content2

import card.api.PurchaseLimitService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ContentLoader(
    private val repository: PurchaseLimitService,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun load(id: String) = withContext(dispatcher) {
        // getOrThrow rethrows the service's failure so runCatching captures it in this Result.
        runCatching { repository.getPurchaseLimits(id).getOrThrow() }
    }
}
