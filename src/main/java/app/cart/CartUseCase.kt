/*
 * Fetches the cart on the injected dispatcher and wraps it in a Result.
 */
package app.cart

import app.repository.CartRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import offers2.ProductList

class CartUseCase(
    private val cartRepository: CartRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke():
            Result<ProductList> = withContext(coroutineDispatcher) {
        try {

           // getOrThrow rethrows a failed repository result, so the catch below returns it as a
           // failure.
           val cartDto = (cartRepository.getCart()).getOrThrow()

            Result.success(cartDto)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
