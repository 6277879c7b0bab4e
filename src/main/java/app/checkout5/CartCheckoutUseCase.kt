/*
 * Loads the checkout cart on the injected dispatcher, asking the repository to reprice it and
 * include analytics, and returns any failure as a Result rather than throwing.
 */
package app.checkout5

import app.repository.CheckoutRepository
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CartCheckoutUseCase(
    private val ecommerceRepository: CheckoutRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    companion object {}

    suspend fun getCartCheckout(): Result<GetCartCheckoutResponse> = withContext(
        coroutineDispatcher
    ) {
        // Errors thrown by the repository, or rethrown by getOrThrow, become a failed Result.
        runCatching {
            ecommerceRepository.getCheckoutCart(
                reprice = true,
                analytics = true
            ).getOrThrow()
        }
    }
}
