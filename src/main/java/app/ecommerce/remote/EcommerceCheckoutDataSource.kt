/*
 * Implements CheckoutRepository by forwarding each call to EcommerceApiService inside safeApiCall
 * and returning the resulting Result without mapping. mya is passed straight through, and reprice
 * and analytics are sent as repriceCart and angularLib.
 */
package app.ecommerce.remote

import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.evverel.core.data.datasource.remote.network.service.EcommerceApiService
import app.ecommerce2.GetOffersCarouselResponse
import offers2.OffersRequest
import api.call.safeApiCall
import app.repository.CheckoutRepository

class EcommerceCheckoutDataSource(
    private val ecommerceApiService: EcommerceApiService
) : CheckoutRepository {
    override suspend fun getCartOptions(mya: String): Result<Map<String, List<String>>> {
        return safeApiCall {
            ecommerceApiService.getProductsFavorites(
                mya = mya
            )
        }
    }

    override suspend fun getCheckoutCart(
        reprice: Boolean,
        analytics: Boolean
    ): Result<GetCartCheckoutResponse> {
        return safeApiCall {
            ecommerceApiService.getCartCheckOut(
                repriceCart = reprice,
                angularLib = analytics
            )
        }
    }

    override suspend fun submitCheckout(params: OffersRequest): Result<GetOffersCarouselResponse> {
        return safeApiCall {
            // Only navigationId is taken from params, and no other field of the OffersRequest
            // reaches the carousel endpoint.
            ecommerceApiService.getOffersCarousel2(
                navigationId = params.navigationId
            )
        }
    }
}
