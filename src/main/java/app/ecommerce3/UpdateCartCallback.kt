/*
 * Turns the outcome of a cart update request into calls on an UpdateCartListener, passing the
 * product given at construction. HTTP 206 in the last response counts as partial content and
 * triggers handlePartialContent. On success and plain failure this comes before the regular
 * report, while in detailed failures it takes the place of that report. Success reports the
 * product with a quantity of 0.
 */
package app.ecommerce3

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.cart.MaxLimitExceeded
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

open class UpdateCartCallback(
    private val product: ProductItem,
    private val request: CartRequest,
    private val callback: UpdateCartListener
) : ApiCallback<Any>(Any::class.java) {

    interface UpdateCartListener : FeedbackView {
        fun onUpdateCartError(product: ProductItem, message: String?)
        fun onUpdateCartSuccess(product: ProductItem, quantity: Int)
        fun handlePartialContent()
    }

    /**
     * Errors that arrive with a code take the plain failure path, including its 206 check.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        // There is no else here, so a 206 failure calls handlePartialContent and then still
        // reports onUpdateCartError with the failure type's name.
        if (lastResponse?.code()==206){
            callback.handlePartialContent()
        }
        callback.onUpdateCartError(product, failureType.name)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        when (lastResponse?.code()) {
            206 -> {
                callback.handlePartialContent()
            }
            400 -> {
                val maxLimitExceeded = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                // When the errors list holds no message, the general message is reported instead.
                maxLimitExceeded.errors?.getOrNull(0)?.message.let {
                    callback.onUpdateCartError(product, it ?: message)
                }
            }
            // Unlike the 400 case, a missing message becomes an empty string rather than the
            // general message.
            500 -> {
                val maxLimitExceeded = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                callback.onUpdateCartError(product, maxLimitExceeded.errors?.getOrNull(0)?.message ?: "")
            }

            else -> callback.onUpdateCartError(product, message)
        }
    }

    override fun handleSuccess(responseData: Any?) {
        if (lastResponse?.code()==206){
            callback.handlePartialContent()
        }
        callback.onUpdateCartSuccess(product, 0)
    }
}
