/*
 * Turns the outcome of an add-to-cart request into calls on an AddToCartListener, always passing
 * the product given at construction. Success reports that product with a quantity of 0. Failures
 * report an error string picked by the HTTP code of the last response: for 400 and 500 the error
 * body is parsed with Gson as MaxLimitExceeded and its first error message is used, and any other
 * code passes the general message through.
 */
package app.ecommerce3

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.cart.MaxLimitExceeded
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

open class AddToCartCallback(
    private val product: ProductItem,
    private val request: CartRequest,
    private val callback: AddToCartListener
) : ApiCallback<Any>(Any::class.java) {

    interface AddToCartListener : FeedbackView {
        fun onAddedToCart(product: ProductItem, quantity: Int) {}
        fun onAddToCartError(product: ProductItem, message: String?) {}
    }

    /**
     * Errors that arrive with a code are routed through handleFailure, so the listener gets the
     * failure type's enum name as the message.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onAddToCartError(product, failureType.name)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        when (lastResponse?.code()) {
            400 -> {
                val maxLimitExceeded = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                // getOrNull tolerates an empty errors list, and a missing message falls back to an
                // empty one.
                callback.onAddToCartError(product, maxLimitExceeded.errors?.getOrNull(0)?.message ?: "")
            }
            500 -> {
                val maxLimitExceeded = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                callback.onAddToCartError(product, maxLimitExceeded.errors?.getOrNull(0)?.message ?: "")
            }
            else -> callback.onAddToCartError(product, message)
        }
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onAddedToCart(product, 0)
    }
}
