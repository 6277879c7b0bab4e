/*
 * Issues cart requests on RetrofitService.instance.carrefourCookieService. Each method builds one
 * call from its arguments, logs the built request through logMessage and enqueues it. Results
 * reach the supplied callback asynchronously, and nothing is returned or stored. The add, update
 * and delete methods map a CartRequest field by field to the service parameters, replacing missing
 * values with fixed defaults.
 */
package app.ecommerce3

import com.vellarix.crfmobile.base.net.interfaces.getCartCheckOutDefault
import com.vellarix.crfmobile.base.net.interfaces.getCartDefault
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import app.coupon2.logMessage
import network.RetrofitService
import retrofit2.Callback

class CartService {

    /**
     * Uses the getCartDefault helper with defaultPerShow 1; loadCartSummary uses the checkout
     * helper with defaultPerShow 2 and skipAddressInformation set.
     */
    fun loadCart(callback: CartProcessor) {

        getCartDefault(
            ecommService = RetrofitService.instance.carrefourCookieService,
            defaultPerShow = 1
        ).apply {
            logMessage(request().toString())
        }

            .enqueue(callback)
    }

    fun loadCartSummary(callback: CartCheckoutProcessor) {
        getCartCheckOutDefault(
            ecommService = RetrofitService.instance.carrefourCookieService,
            skipAddressInformation = true,
            isMobile = false,
            defaultPerShow = 2,
        ).apply {
            logMessage(request().toString())

        }.enqueue(callback)
    }

    fun addProduct(
        request: CartRequest,
        addedFrom: String = "catalog",
        callback: Callback<String>
    ) {

        // A missing ean13 becomes an empty string and a missing quantity becomes 0. A null or
        // empty site becomes "food": site "" sends "food", while site "x" sends "x".
        RetrofitService.instance.carrefourCookieService.addProduct(
            productId = request.id,
            productEan = request.ean13 ?: "",
            quantity = request.quantity ?: 0,
            site = if (!request.site.isNullOrEmpty()) request.site else "food",
            typeOfCut = request.typeOfCut,

            specialOffer = request.getOffer(),
            appOrWeb = "app",
            addedFrom = addedFrom
        ).apply {
            logMessage(request().toString())
        }
            .enqueue(callback)
    }

    /**
     * Here addedFrom is nullable and falls back to "catalog" at the call. No quantity or typeOfCut
     * is sent.
     */
    fun deleteProduct(request: CartRequest, addedFrom: String?, callback: Callback<String>) {
        RetrofitService.instance.carrefourCookieService.deleteProduct(
            productId = request.id,
            productEan = request.ean13 ?: "",
            specialOffer = request.getOffer(),
            site = if (!request.site.isNullOrEmpty()) request.site else "food",
            addedFrom = addedFrom ?: "catalog"
        ).apply {
            logMessage(request().toString())
        }
            .enqueue(callback)
    }

    /**
     * Sends the same parameter set as addProduct, including appOrWeb "app", but a null addedFrom
     * falls back to "catalog" at the call.
     */
    fun updateProduct(
        request: CartRequest,
        addedFrom: String?,
        callback: Callback<String>
    ) {
        RetrofitService.instance.carrefourCookieService.updateProduct(
            productId = request.id,
            productEan = request.ean13 ?: "",
            quantity = request.quantity ?: 0,
            site = if (!request.site.isNullOrEmpty()) request.site else "food",
            typeOfCut = request.typeOfCut,
            specialOffer = request.getOffer(),
            appOrWeb = "app",
            addedFrom = addedFrom ?: "catalog"
        ).apply {
            logMessage(request().toString())
        }
            .enqueue(callback)
    }

}
