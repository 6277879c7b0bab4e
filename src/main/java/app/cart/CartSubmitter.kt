/*
 * Sends a wrapped product request to the cart repository on the injected dispatcher and returns
 * the resulting product list as a Result.
 */
package app.cart

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import offers2.ProductList
import offers2.ProductRequest
import app.repository.CartRepository

class CartSubmitter(
    private val cartRepository: CartRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {


    class CartRequest2(val request: ProductRequest)


    suspend fun sendCartRequest(request: CartRequest2): Result<ProductList> =
        withContext(coroutineDispatcher) {
            /**
             * Both thrown exceptions and a failed Result from updateCart end up as a failed Result
             * here.
             */
            runCatching { cartRepository.updateCart(request.request).getOrThrow() }
        }


}
