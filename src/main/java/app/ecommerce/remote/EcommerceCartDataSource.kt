/*
 * Implements CartRepository over EcommerceApiService: each method runs one API call inside
 * safeApiCall and converts a successful response into a ProductList. Cart reads attach the device
 * info as deviceId. Writes build the request from a ProductRequest, sending 0 for a missing
 * quantity and "food" for a missing site, with fixed channel and identity values.
 */
package app.ecommerce.remote

import com.evverel.core.data.datasource.remote.network.service.EcommerceApiService
import app.device.DeviceInfoProvider
import app.mapper3.toItemPage
import app.mapper3.toItemPageAlt
import offers2.ProductList
import offers2.ProductRequest
import api.call.safeApiCall
import app.repository.CartRepository

class EcommerceCartDataSource(
    private val api: EcommerceApiService,
    private val getDeviceIdUseCase: DeviceInfoProvider
) : CartRepository {

    override suspend fun getCart(): Result<ProductList> {
        return safeApiCall {
            // Device info is fetched again on every cart read, since this class keeps no cached
            // value.
            api.getCart(
                deviceId = getDeviceIdUseCase.getDeviceInfo()
            )
        }.map {
            // Result.map converts only a successful response, and a failure from safeApiCall
            // passes through unchanged; this read path uses toItemPageAlt, while both write paths
            // use toItemPage.
            toItemPageAlt(it)
        }
    }

    // Goes through the update endpoint; a missing EAN is sent as an empty string.
    override suspend fun addToCart(request: ProductRequest): Result<ProductList> {
        return safeApiCall {
            api.updateProduct(
                productId = request.id,
                ean13 = request.ean13 ?: "",
                stock = request.quantity ?: 0,
                site = request.site ?: "food",
                typeOfCut = request.typeOfCut,
                offerId = request.offerIdOrEmpty,
                channelId = "app",
                identity = "catalog"
            )
        }.map {
            toItemPage(it)
        }
    }

    override suspend fun updateCart(request: ProductRequest): Result<ProductList> {
        return safeApiCall {
            // ean13 is passed without the empty-string default used in addToCart, so a null EAN is
            // not replaced here.
            api.addProduct(
                productId = request.id,
                ean13 = request.ean13,
                stock = request.quantity ?: 0,
                site = request.site ?: "food",
                typeOfCut = request.typeOfCut,
                offerId = request.offerIdOrEmpty,
                channelId = "app",
                identity = "catalog"
            )
        }.map {
            toItemPage(it)
        }
    }
}
