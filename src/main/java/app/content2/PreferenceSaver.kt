/*
 * Sends updated purchase-limit settings for an id to the service on the injected dispatcher and
 * reports the outcome as Result<Unit>.
 */
package app.content2

import card.api.PurchaseLimitService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PreferenceSaver(
    private val repository: PurchaseLimitService,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun save(
        id: String,
        amountPurchases: Boolean,
        amount: Double?,
        foreignPurchases: Boolean,
        onlinePurchases: Boolean,
        withdrawal: Boolean
    ): Result<Unit> = withContext(dispatcher) {
        runCatching {
            // A failed service Result is rethrown by getOrThrow and caught by runCatching, so
            // callers receive a failed Result rather than an exception; amount is passed through
            // unchanged, null included.
            repository.updatePurchaseLimits(
                id, amountPurchases, amount, foreignPurchases, onlinePurchases, withdrawal
            ).getOrThrow()
        }
    }
}
