/*
 * Turns the outcome of an add-to-cart request into calls on AddToCartCallback for the product
 * given at construction. On success it forwards the server's resulting quantity. On a detailed
 * failure it branches on the HTTP status of lastResponse, parses errorInformation as
 * MaxLimitExceeded and uses only the first error to pick a FailureType, the max-limit path or a
 * plain message. The request given at construction is read only for its typeOfCut, which goes to
 * the max-limit callback.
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

open class AddToCartProcessor(
    private val product: ProductItem,
    private val request: CartRequest,
    private val callback: AddToCartCallback
) : ApiCallback<ProductCartResponse>(ProductCartResponse::class.java) {

    /**
     * Four of the five methods have empty default bodies, so an implementer only has to write
     * onMaxLimitExceeded2.
     */
    interface AddToCartCallback : FeedbackView {
        fun onCartItemMessage(product: ProductItem, message: String?) {}
        fun onMaxLimitExceeded2(product: ProductItem, maxLimitExceededError: MaxLimitExceededError, typeOfCut: String)
        fun onCartItemFailed(product: ProductItem, failureType: FailureType) {}
        fun onCartFailed(failureType: FailureType) {}
        fun onCartQuantityUpdated(product: ProductItem, quantity: Int) {}
    }

    /**
     * Used for the no-cut-selection text and for non-400 statuses, where the failure's own message
     * is passed on.
     */
    private fun notifyCartError(message: String?) = callback.onCartItemMessage(product, message)


    override fun handleFailure(failureType: FailureType) {
        callback.onCartFailed(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {

        // A null lastResponse matches neither status and falls to the else branch.
        when (lastResponse?.code()) {

            400 -> {
                val maxLimitExceeded = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)

                // An empty body or an empty or null errors list is reported as other error.
                if (maxLimitExceeded?.errors.isNullOrEmpty()) {
                    callback.onCartItemFailed(product, FailureType.OTHER_ERROR)
                    return
                }
                val errorMessage = maxLimitExceeded.errors?.get(0)?.message
                // This check runs before the quantity check, so an error with this exact English
                // text is reported as a logistics error even if it also carries quantity params.
                if (errorMessage == "Invalid logistics circuit"){
                    callback.onCartItemFailed(product, FailureType.LOGISTIC_ERROR)
                    return
                }

                // A quantity under params.item marks a max-limit error; for example
                // params.item.quantity = 5 goes to onMaxLimitExceeded2 with that first error.
                val maxInProductQuantity = maxLimitExceeded.errors?.get(0)?.params?.item?.quantity

                if (maxInProductQuantity != null) {
                    // A request without a cut type is passed on as an empty string.
                    val typeOfCut = request.typeOfCut ?: ""
                    callback.onMaxLimitExceeded2(product, maxLimitExceeded.errors?.get(0)!!, typeOfCut)
                    return
                }

                // The elvis operator binds tighter than ==, so a null message becomes "" and is
                // compared with the app's localized string; a match needs the server text to equal
                // that resource exactly.
                if(maxLimitExceeded.errors?.get(0)?.message ?: "" == AppStrings.getString(R.string.no_available_product)){
                    // The message is stored on the product before the callback, so the implementer
                    // can read it from the product.
                    product.messageAvailableProduct = maxLimitExceeded.errors?.get(0)?.message ?: ""
                    callback.onCartItemFailed(product, FailureType.PRODUCT_NOT_AVAILABLE)
                    return
                }

                if(maxLimitExceeded.errors?.getOrNull(0)?.message ?: ""
                        == AppStrings.getString(R.string.no_cut_selection)){
                    notifyCartError(maxLimitExceeded.errors?.get(0)?.message)
                    return
                }

                // Any 400 error that matched none of the cases above.
                callback.onCartItemFailed(product, FailureType.OTHER_ERROR)
            }

            500 -> {
                val maxLimitExceeded = gson.fromJson(errorInformation, MaxLimitExceeded::class.java)

                maxLimitExceeded?.let {
                    // Only an error code of 404 in the body maps to NOT_CATALOG_REF_ID_FOUND; any
                    // other code, or a body that parses to null, falls through to the message
                    // below.
                    when (it.errors?.getOrNull(0)?.code) {

                        404 -> {
                            callback.onCartItemFailed(product, FailureType.NOT_CATALOG_REF_ID_FOUND)
                            return
                        }
                    }
                }
                notifyCartError(message)
            }

            else -> {
                notifyCartError(message)
            }
        }
    }


    /**
     * A null response or a null resultQuantity produces no callback at all.
     */
    override fun handleSuccess(responseData: ProductCartResponse?) {
        responseData?.let { response ->

            response.resultQuantity?.let { quantity ->
                callback.onCartQuantityUpdated(product, quantity)
            }
        }
    }


}
