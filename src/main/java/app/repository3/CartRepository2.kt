/*
 * Forwards cart operations to a CartService. Every method except the suspend one wraps the
 * caller's listener in a handler from app.ecommerce3, together with the product and request where
 * it has them, and passes that handler to one service call, so results reach the caller only
 * through the handler. Methods without a product argument give the handler a new empty
 * ProductItem. The injected service is the only state; fetchCartResult alone turns the callback
 * into a suspend result, and it writes three cart URLs into AppSession before resuming.
 */
package app.repository3

import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.cart.GetCartResponse
import app.ecommerce3.AddToCartCallback
import app.ecommerce3.AddToCartCallback2
import app.ecommerce3.AddToCartProcessor
import app.ecommerce3.AddToCartProcessor2
import app.ecommerce3.CartCheckoutProcessor
import app.ecommerce3.CartProcessor
import app.ecommerce3.CartResponseCallback
import app.ecommerce3.CartResult
import app.ecommerce3.CartService
import app.ecommerce3.UpdateCartCallback
import app.session.AppSession
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CartRepository2 (private val cartCall: CartService) {

    /**
     * With no product at hand, AddToCartProcessor gets a new empty ProductItem; addedFrom is
     * "catalog" unless the caller passes another source.
     */
    fun addToCart(
        request: CartRequest,
        addedFrom: String = "catalog",
        callback: AddToCartProcessor.AddToCartCallback
    ) {
        cartCall.addProduct(
            request = request,
            addedFrom = addedFrom,
            callback = AddToCartProcessor(
                product = ProductItem(),
                request = request,
                callback = callback
            )
        )
    }

    /**
     * Same service call as addToCart, but the caller's product goes to AddToCartProcessor instead
     * of an empty one.
     */
    fun addProductToCart(
        product: ProductItem,
        request: CartRequest,
        addedFrom: String = "catalog",
        callback: AddToCartProcessor.AddToCartCallback
    ) {
        cartCall.addProduct(
            request = request,
            addedFrom = addedFrom,
            callback = AddToCartProcessor(
                product = product,
                request = request,
                callback = callback
            )
        )
    }

    /**
     * Uses AddToCartProcessor2 and omits addedFrom, leaving that argument to the service's own
     * default.
     */
    fun addProductToBasket(
        product: ProductItem,
        request: CartRequest,
        callback: AddToCartProcessor2.AddToCartCallback
    ) {
        cartCall.addProduct(
            request = request,
            callback = AddToCartProcessor2(
                product = product,
                request = request,
                callback = callback
            )
        )
    }

    /**
     * Goes through cartCall.deleteProduct rather than addProduct, with an empty ProductItem; a
     * null addedFrom is passed on as is.
     */
    fun addEmptyItemToCart(
        request: CartRequest,
        addedFrom: String?,
        callback: AddToCartCallback.AddToCartListener
    ) {
        cartCall.deleteProduct(
            request = request,
            addedFrom = addedFrom,
            callback = AddToCartCallback(
                product = ProductItem(),
                request = request,
                callback = callback
            )
        )
    }

    /**
     * Same deleteProduct path as addEmptyItemToCart, but the caller's product is carried into
     * AddToCartCallback.
     */
    fun addProductWithSource(
        product: ProductItem,
        request: CartRequest,
        addedFrom: String?,
        callback: AddToCartCallback.AddToCartListener
    ) {
        cartCall.deleteProduct(
            request = request,
            addedFrom = addedFrom,
            callback = AddToCartCallback(
                product = product,
                request = request,
                callback = callback
            )
        )
    }

    /**
     * Same deleteProduct call, answered through UpdateCartCallback and its UpdateCartListener
     * instead of AddToCartCallback.
     */
    fun addProductWithRefresh(
        product: ProductItem,
        request: CartRequest,
        addedFrom: String?,
        callback: UpdateCartCallback.UpdateCartListener
    ) {
        cartCall.deleteProduct(
            request = request,
            addedFrom = addedFrom,
            callback = UpdateCartCallback(
                product = product,
                request = request,
                callback = callback
            )
        )
    }

    /**
     * Callback form of the cart load; fetchCartResult issues the same loadCart call but suspends
     * until a CartProcessor callback fires.
     */
    fun fetchCart(callback: CartProcessor.CartCallback) {
        cartCall.loadCart(
            callback = CartProcessor(callback)
        )
    }

    fun fetchCartSummary(callback: CartCheckoutProcessor.CartCheckoutCallback) {
        cartCall.loadCartSummary(
            callback = CartCheckoutProcessor(callback)
        )
    }

    /**
     * suspendCoroutine holds the caller until one of the two callbacks below resumes it with a
     * CartResult, so a failure comes back as GetCartError rather than as an exception.
     */
    suspend fun fetchCartResult(): CartResult = suspendCoroutine { cont ->
        cartCall.loadCart(
            callback = CartProcessor(object : CartProcessor.CartCallback {
                override fun onCartLoaded(cart: GetCartResponse, sessionId: String) {
                    // Side effect: stores the cart URLs in the session
                    AppSession.getInstance().apply {
                        // The session is written before resume, so code that runs after
                        // fetchCartResult returns already sees these values.
                        setClientSecret(cart.foodCartUrl)
                        setDeviceId(cart.nonFoodCartUrl)
                        setPushToken(cart.cellarCartUrl)
                    }
                    cont.resume(CartResult.GetCartSuccess(cart, sessionId))
                }

                override fun onCartFailed(message: String?) {
                    cont.resume(CartResult.GetCartError(message))
                }
            })
        )
    }

    /**
     * Sends the request through cartCall.updateProduct with an empty ProductItem; addedFrom is
     * non-null here, while submitProduct accepts null.
     */
    fun submitEmptyItem(
        request: CartRequest,
        addedFrom: String,
        callback: CartResponseCallback.CartResponseListener
    ) {
        cartCall.updateProduct(
            request = request,
            addedFrom = addedFrom,
            callback = CartResponseCallback(
                product = ProductItem(),
                request = request,
                callback = callback
            )
        )
    }

    fun submitProduct(
        product: ProductItem,
        request: CartRequest,
        addedFrom: String?,
        callback: CartResponseCallback.CartResponseListener
    ) {
        cartCall.updateProduct(
            request = request,
            addedFrom = addedFrom,
            callback = CartResponseCallback(
                product = product,
                request = request,
                callback = callback
            )
        )
    }

    /**
     * Same updateProduct call as submitProduct, answered through AddToCartCallback2 and its
     * AddToCartListener instead.
     */
    fun submitProductWithFlag(
        product: ProductItem,
        request: CartRequest,
        addedFrom: String?,
        callback: AddToCartCallback2.AddToCartListener
    ) {
        cartCall.updateProduct(
            request = request,
            addedFrom = addedFrom,
            callback = AddToCartCallback2(
                product = product,
                request = request,
                callback = callback
            )
        )
    }
}
