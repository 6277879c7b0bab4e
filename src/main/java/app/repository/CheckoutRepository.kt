/*
 * Declares suspending checkout operations that each return a Result: cart options as a string-list
 * map, the checkout cart, and checkout submission.
 */
package app.repository

import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import app.ecommerce2.GetOffersCarouselResponse
import offers2.OffersRequest

interface CheckoutRepository {
    suspend fun getCartOptions(mya: String): Result<Map<String, List<String>>>

    suspend fun getCheckoutCart(
        reprice: Boolean,
        analytics: Boolean,
    ): Result<GetCartCheckoutResponse>

    suspend fun submitCheckout(params: OffersRequest): Result<GetOffersCarouselResponse>
}
