/*
 * Turns the outcome of an add-to-cart call into AddToCartListener calls, choosing by the HTTP
 * status of lastResponse, which the ApiCallback base supplies along with gson. A 206 is routed to
 * handlePartialContent first. A success then reports resultQuantity. A detailed 400 or 500 failure
 * is parsed as MaxLimitExceeded to pick a more specific method before falling back to onAddFailed.
 */
package app.ecommerce3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.cart.MaxLimitExceeded
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.vellarix.crfmobile.model.cart.ProductCartResponse

open class AddToCartCallback2(
    private val product: ProductItem,
    private val request: CartRequest,
    private val callback: AddToCartListener,
    ) : ApiCallback<ProductCartResponse>(ProductCartResponse::class.java) {

    interface AddToCartListener : FeedbackView {

        fun onQuantityUpdated(product: ProductItem, quantity: Int)
        fun handlePartialContent()
        fun onAddFailed(product: ProductItem, message: String?)
        fun onMaxLimitExceeded(
            product: ProductItem,
            maxLimitExceededError: MaxLimitExceededError,
            typeOfCut: String
        )

        fun onRequestFailed(product: ProductItem, message: String)

    }

    /**
     * Shared fallback that passes the server message to onAddFailed; handleFailure passes null
     * instead because it has no message.
     */
    private fun reportFailure(message: String) {
        callback.onAddFailed(product, message)
    }

    /**
     * On a plain failure a 206 is reported as partial content; every other case is reported as a failed add.
     */
    override fun handleFailure(failureType: FailureType) {
        if (lastResponse?.code() == 206) {
            callback.handlePartialContent()
            return
        }
        callback.onAddFailed(product, null)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        if (lastResponse?.code() == 206) {
            callback.handlePartialContent()
            return
        } else if (lastResponse?.code() == 400) {
            // A 400 whose parsed body has a first error is a limit rejection. That error goes to
            // onMaxLimitExceeded with the request's typeOfCut, or an empty string when typeOfCut
            // is null. Otherwise the plain message is reported.
            val maxLimitExceeded =
                gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
            if (maxLimitExceeded != null && maxLimitExceeded.errors?.getOrNull(0) != null) {
                callback.onMaxLimitExceeded(
                    product,
                    maxLimitExceeded.errors!!.getOrNull(0)!!,
                    request.typeOfCut ?: ""
                )
            } else {
                reportFailure(message)
            }
        } else if (lastResponse?.code() == 500) {
            val maxLimitExceeded =
                gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
            // Any non-null parsed 500 body becomes onRequestFailed with the first error's message,
            // or an empty string when there is none.
            if (maxLimitExceeded != null) {
                callback.onRequestFailed(product, maxLimitExceeded.errors?.getOrNull(0)?.message ?: "")
            } else {
                reportFailure(message)
            }
        } else {
            reportFailure(message)
        }
    }

    override fun handleSuccess(responseData: ProductCartResponse?) {
        // A 206 on success signals partial content and still reports the quantity when a body is
        // present.
        if (lastResponse?.code() == 206) {
            callback.handlePartialContent()
        }
        responseData?.let {
            callback.onQuantityUpdated(product, responseData.resultQuantity)
        }
    }
}
