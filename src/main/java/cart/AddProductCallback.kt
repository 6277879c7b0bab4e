/*
 * Receives the result of an add-to-cart request, updates the given ProductItem in place and
 * reports the outcome to an AddProductListener. CartService.addProduct2 enqueues an instance, and
 * the base ApiCallback then calls handleSuccess, handleFailure or handleDetailedFailure. A success
 * writes the returned quantity and the requested cut into the product. Most failures clear the
 * product's pending-update marks through resetProductState before notifying, but the max-limit
 * case leaves them set.
 */
package cart

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.cart.MaxLimitExceeded
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.vellarix.crfmobile.model.cart.ProductCartResponse

/**
 * Serves one request; the product is mutated in place, so the listener gets back the same object
 * the caller passed in.
 */
open class AddProductCallback(
    private val product: ProductItem,
    private val quantity: Int,
    private val typeOfCut: String,
    private val callback: AddProductListener
) : ApiCallback<ProductCartResponse>(ProductCartResponse::class.java) {


    interface AddProductListener : FeedbackView {
        fun onAddSuccess(product: ProductItem, cookieSession: String?)
        fun onAddFailure(product: ProductItem, message: String?, cookieSession: String?)
        /**
         * Receives the first parsed 400 error with the cut and quantity given to the constructor;
         * quantity is used nowhere else.
         */
        fun onMaxLimitExceeded(
            product: ProductItem,
            maxLimitExceededError: MaxLimitExceededError,
            typeOfCut: String,
            cookieSession: String?,
            cuantityToBuy: Int
        )

        fun onServerError(product: ProductItem, cookieSession: String?, message: String)
    }

    /**
     * Clears the update flag, the pending cut and the max-limit flag together.
     */
    private fun resetProductState() {
        product.apply {
            productStateUpdate = false
            typeOfCutToUpdate = ""
            maxLimitExceeded = false
        }
    }

    /**
     * Shared failure path; a null message becomes an empty string before it reaches onAddFailure.
     */
    private fun notifyError(message: String?) {
        resetProductState()

        val sessionId = findSessionCookie(headers)
        callback.onAddFailure(product, message.orEmpty(), sessionId)
    }


    /**
     * A failure with no server detail always ends in onAddFailure with an empty message.
     */
    override fun handleFailure(failureType: FailureType) {
        notifyError(null)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        val sessionId = findSessionCookie(headers)
        // With no recorded response the code is null, so the else branch applies.
        when (lastResponse?.code()) {
            400 -> {
                // A 400 is treated as a max-limit error only when the first error has
                // params.item.quantity. An empty errors list takes the default error path.
                val error = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                // Gson returns null for an empty body, and then the raw message is reported.
                if (error != null) {
                    val quantityExceeded =
                        error.errors?.getOrNull(0)?.params?.item?.quantity
                    // The product's marks are not reset on the max-limit path, unlike every other
                    // failure.
                    if (quantityExceeded != null)
                        callback.onMaxLimitExceeded(
                            product,
                            error.errors?.get(0)!!,
                            typeOfCut,
                            sessionId,
                            quantity
                        )
                    else notifyError(message)
                } else {
                    notifyError(message)
                }
            }

            500 -> {//server error
                val error = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                // Any parsed body, even one with no errors, goes to onServerError with the first
                // error's message or an empty string.
                if (error != null) {
                    resetProductState()
                    callback.onServerError(product, sessionId, error.errors?.getOrNull(0)?.message.orEmpty())

                } else {
                    notifyError(message)
                }
            }

            else -> {
                notifyError(message)
            }
        }
    }

    override fun handleSuccess(responseData: ProductCartResponse?) {
        val sessionId = findSessionCookie(headers)
        // When the body or resultQuantity is null, addedToCart keeps its previous value.
        responseData?.resultQuantity?.let {
            product.addedToCart = it.toInt()
        }

        // The cut is stored even when the body is null, and the pending-update marks are left
        // unchanged here.
        product.typeOfCut = typeOfCut
        callback.onAddSuccess(product, sessionId)
    }
}
