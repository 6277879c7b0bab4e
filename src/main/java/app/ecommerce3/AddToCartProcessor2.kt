/*
 * Turns the reply to one add-to-cart request into calls on an AddToCartCallback, each carrying the
 * product the processor was built with. ApiCallback picks which overridden handler runs. Each
 * handler reads lastResponse, so a 206 status is reported as partial content whichever path it
 * arrives by. Detailed failures are sorted first by HTTP status and then by the first entry of the
 * parsed error body, so the order of the checks decides which callback fires.
 */
package app.ecommerce3

import app.barcode.AppStrings
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.CartRequest
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.cart.MaxLimitExceeded
import com.vellarix.crfmobile.model.cart.MaxLimitExceededError
import com.vellarix.crfmobile.model.cart.ProductCartResponse

open class AddToCartProcessor2(
    private val product: ProductItem,
    private val request: CartRequest,
    private val callback: AddToCartCallback
) : ApiCallback<ProductCartResponse>(ProductCartResponse::class.java) {

    interface AddToCartCallback : FeedbackView {
        fun onQuantityAdded(product: ProductItem, quantity: Int)
        fun onMaxLimitExceeded(product: ProductItem, maxLimitExceededError: MaxLimitExceededError, typeOfCut: String)
        fun onAddFailed(product: ProductItem, failureType: FailureType)
        fun handlePartialContent()
        fun showError(product: ProductItem, message: String?)
    }

    /**
     * Routes free-text errors through showError with this processor's product; the message may be
     * null.
     */
    private fun reportFailure(message: String?) {
        callback.showError(product, message)
    }

    override fun handleFailure(failureType: FailureType) {
        val lastResponse = this.lastResponse
        // A 206 reply reaches this failure path too; that case is surfaced as partial content, and
        // every other failure type is passed on to the callback.
        if (lastResponse != null && lastResponse.code() == 206) {
            callback.handlePartialContent()
        } else {
            callback.onAddFailed(product, failureType)
        }
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        val lastResponse = this.lastResponse
        val httpCode = lastResponse?.code()

        // A null lastResponse gives a null code, which falls to the else branch and shows the raw
        // message.
        when (httpCode) {
            206 -> callback.handlePartialContent()

            400 -> {
                // Both 400 and 500 bodies are parsed as MaxLimitExceeded, and only errors[0] is
                // ever examined.
                val errorWrapper = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                val errorMessage = errorWrapper?.errors?.getOrNull(0)?.message
                // The logistics check runs first, so this message wins even when params also carry
                // a quantity.
                if (errorMessage == "Invalid logistics circuit") {
                    callback.onAddFailed(product, FailureType.LOGISTIC_ERROR)
                } else {
                    val maxQuantity = errorWrapper?.errors?.getOrNull(0)?.params?.item?.quantity
                    val typeOfCut = request.typeOfCut ?: ""
                    // For example, errors[0].params.item.quantity = 5 makes this a max-limit case,
                    // which passes errors[0] itself and the request's typeOfCut, or an empty
                    // string when the request has none.
                    if (maxQuantity != null) {
                        callback.onMaxLimitExceeded(
                            product,
                            errorWrapper.errors?.get(0)!!,
                            typeOfCut
                        )
                    } else if ((errorWrapper?.errors?.getOrNull(0)?.message ?: "") == AppStrings.getString3(R.string.no_available_product)) {
                        // The server text is stored on the product before the callback runs, so
                        // the receiver can read it from there.
                        product.messageAvailableProduct =errorWrapper.errors?.get(0)?.message ?: ""
                        callback.onAddFailed(product, FailureType.PRODUCT_NOT_AVAILABLE)
                    } else if ((errorWrapper?.errors?.getOrNull(0)?.message ?: "") ==
                        AppStrings.getString3(R.string.no_cut_selection)) {
                        val cutMessage = errorWrapper.errors?.get(0)?.message
                        reportFailure(cutMessage)
                    } else {
                        callback.onAddFailed(product, FailureType.OTHER_ERROR)
                    }
                }
            }

            500 -> {
                val errorWrapper = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)
                val errorCode = errorWrapper?.errors?.getOrNull(0)?.code
                // An error code of 404 inside a 500 reply is reported as a missing catalogue
                // reference; any other code shows the raw message.
                if (errorCode == 404) {
                    callback.onAddFailed(product, FailureType.NOT_CATALOG_REF_ID_FOUND)
                } else {
                    reportFailure(message)
                }
            }

            else -> reportFailure(message)
        }
    }

    override fun handleSuccess(response: ProductCartResponse?) {
        val lastResponse = this.lastResponse
        // Unlike the failure paths, a 206 here does not stop the result: both handlePartialContent
        // and onQuantityAdded fire when a body is present.
        if (lastResponse != null && lastResponse.code() == 206) {
            callback.handlePartialContent()
        }
        // A null body gives no quantity call and, without a 206 status, no callback at all.
        response?.let {
            callback.onQuantityAdded(product, it.resultQuantity)
        }
    }
}
