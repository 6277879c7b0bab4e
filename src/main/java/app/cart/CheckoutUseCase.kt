/*
 * Runs the repository's add-to-cart call on the injected dispatcher and returns its outcome as a
 * Result. A failed repository Result and any thrown exception both become a failure.
 */
package app.cart

import app.repository.CartRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import offers2.ProductList
import offers2.ProductRequest

class CheckoutUseCase(
    private val cartRepository: CartRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    class CheckoutRequest(val request: ProductRequest)

    suspend fun checkout(checkoutRequest: CheckoutRequest): Result<ProductList> = withContext(coroutineDispatcher) {
        runCatching { cartRepository.addToCart(checkoutRequest.request).getOrThrow() }
    }
}
