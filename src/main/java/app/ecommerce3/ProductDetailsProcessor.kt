/*
 * Reports a product details response through ProductDetailsCallback: a non-null body goes to
 * onProductDetailsSuccess. A null body, onError, a detailed failure, and any plain failure except
 * NO_CONNECTIVITY go to onProductDetailsFailed. Each hook logs a short tag before reporting.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.EcommerceDetailsResponse

open class ProductDetailsProcessor(
    private val callback: ProductDetailsCallback
) : ApiCallback<EcommerceDetailsResponse>(EcommerceDetailsResponse::class.java) {

    interface ProductDetailsCallback : FeedbackView {
        fun onProductDetailsSuccess(response: EcommerceDetailsResponse)

        /**
         * Every call in this class uses the empty-string default, so implementers never receive a
         * server message from here.
         */
        fun onProductDetailsFailed(message: String? = "")
        override fun showFailure(failureType: FailureType) {
            super.showFailure(failureType)
        }
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("noSuccess()")
        callback.onProductDetailsFailed()
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("error()")
        // With no connectivity this hook does not report a details failure.
        if (failureType != FailureType.NO_CONNECTIVITY) {
            callback.onProductDetailsFailed()
        }
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        logMessage("error()x2")
        // The detailed message is logged nowhere and not passed on; the callback only learns that
        // the request failed.
        callback.onProductDetailsFailed()
    }

    override fun handleSuccess(responseData: EcommerceDetailsResponse?) {
        logMessage("GetProductsProcessor Success()")
        responseData?.let { response ->
            callback.onProductDetailsSuccess(response)
        } ?: callback.onProductDetailsFailed()
    }
}
