/*
 * Receives the result of a quantity or cut update for a product already in the cart and reports it
 * to an UpdateProductListener, using the same steps as AddProductCallback.
 * CartService.updateProduct enqueues it, and the base ApiCallback picks the success or failure
 * handler. A success stores the returned quantity and the new cut on the product. Failures reset
 * the pending-update marks first, except a 400 carrying a quantity limit, which keeps them.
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
 * One instance per request; the product object is changed in place and handed back in every
 * listener call.
 */
open class UpdateProductCallback(
    private val product: ProductItem,
    private val quantity: Int,
    private val typeOfCut: String,
    private val callback: UpdateProductListener
) : ApiCallback<ProductCartResponse>(ProductCartResponse::class.java) {


    interface UpdateProductListener : FeedbackView {
        fun onUpdateSuccess(product: ProductItem, cookieSession: String?)
        fun onUpdateFailure(product: ProductItem, message: String?, cookieSession: String?)
        /**
         * Gets the first error of a 400 body together with the requested cut and the quantity,
         * which only this call uses.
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
     * Clears the update flag, the cut waiting to be applied and the max-limit flag.
     */
    private fun resetProductState() {
        product.apply {
            productStateUpdate = false
            typeOfCutToUpdate = ""
            maxLimitExceeded = false
        }
    }

    /**
     * A null message is turned into "" before onUpdateFailure, so listeners never get null here.
     */
    private fun notifyError(message: String?) {
        resetProductState()
        val sessionId = findSessionCookie(headers)
        callback.onUpdateFailure(product, message.orEmpty(), sessionId)
    }


    /**
     * Failures without server detail always report an empty message.
     */
    override fun handleFailure(failureType: FailureType) {
        notifyError(null)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        val sessionId = findSessionCookie(headers)
        // A missing last response gives a null code and falls through to the else branch.
        when (lastResponse?.code()) {
            400 -> {
                // A 400 counts as a max-limit error only when the first error carries
                // params.item.quantity. An empty errors list is reported as a plain failure.
                val error = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                // An empty errorInformation parses to null with Gson, which leads to the plain
                // failure path.
                if (error != null) {
                    val quantityExceeded =
                        error.errors?.getOrNull(0)?.params?.item?.quantity
                    // Here the product's marks stay as they were; every other failure path clears
                    // them.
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
                // Any parsed body reaches onServerError, whose message is the first error's
                // message or "" when the list is empty or missing.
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
        // A null body or resultQuantity leaves addedToCart untouched.
        responseData?.resultQuantity?.let {
            product.addedToCart = it.toInt()
        }

        // The new cut is written even without a body, and the pending-update marks are not cleared
        // on success.
        product.typeOfCut = typeOfCut
        callback.onUpdateSuccess(product, sessionId)
    }
}
