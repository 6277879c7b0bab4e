/*
 * Maps the result of a cart quantity request onto a CartResponseListener. A non-null body reports
 * its resultQuantity through onQuantityUpdated2, and a null body reports nothing. Detailed
 * failures branch on the last response's HTTP code: 400 reads a max-limit error and 500 reads a
 * server error message. Any other code, or a body that lacks the expected content, falls back to
 * onProductError with the general message.
 */
package app.ecommerce3

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.cart.MaxLimitExceeded
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.vellarix.crfmobile.model.cart.ProductCartResponse
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

open class CartResponseCallback(
    private val product: ProductItem,
    private val request: CartRequest,
    private val callback: CartResponseListener
) : ApiCallback<ProductCartResponse>(ProductCartResponse::class.java) {


    interface CartResponseListener : FeedbackView {
        fun onQuantityUpdated2(product: ProductItem, quantity: Int) {}
        fun onProductServerError(product: ProductItem, message: String) {}
        fun onMaxLimitExceeded2(product: ProductItem, maxLimitExceededError: MaxLimitExceededError, typeOfCut: String)
        fun onProductError(product: ProductItem, message: String?) {}
        fun onGeneralError(message: String?) {}
    }

    private fun showProductError(message: String) {
        callback.onProductError(product, message)
    }

    override fun handleFailure(failureType: FailureType) {
        // Failures without detail go to onGeneralError with the failure type written into the
        // text, for example "failureType: NO_CONNECTIVITY".
        callback.onGeneralError("failureType: $failureType")
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        when (lastResponse?.code()) {
            400 -> {
                val maxLimitExceeded = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                // The first parsed error goes to onMaxLimitExceeded2 with the request's typeOfCut,
                // or an empty string when that is null. A null parse result or an empty or missing
                // errors list falls back to showProductError.
                maxLimitExceeded?.errors?.firstOrNull()?.let { error ->
                    callback.onMaxLimitExceeded2(product, error, request.typeOfCut ?: "")
                } ?: showProductError(message)
            }
            500 -> {
                val maxLimitExceeded = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                // Here only a null parse result falls back. A parsed body with no errors still
                // reaches onProductServerError, with an empty message.
                maxLimitExceeded?.let { exceeded ->
                    callback.onProductServerError(product, exceeded.errors?.getOrNull(0)?.message ?: "")
                } ?: showProductError(message)
            }
            else -> showProductError(message)
        }
    }

    override fun handleSuccess(responseData: ProductCartResponse?) {
        responseData?.let { response ->
                callback.onQuantityUpdated2(product, response.resultQuantity)
        }
    }
}
