/*
 * Maps the result of a customer-review request onto a CustomerReviewCallback. A non-null body goes
 * to onCustomerReviewsLoaded. A null body, onError and handleDetailedFailure all call
 * onCustomerReviewFailed with its default message, so the server message is not passed on.
 * handleFailure does the same except for FailureType.NO_CONNECTIVITY.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ECommReviewsResponse

open class CustomerReviewProcessor(
    private val callback: CustomerReviewCallback
) : ApiCallback<ECommReviewsResponse>(ECommReviewsResponse::class.java) {

    interface CustomerReviewCallback : FeedbackView {
        fun onCustomerReviewsLoaded(response: ECommReviewsResponse)
        fun onCustomerReviewFailed(message: String? = "")
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("noSuccess()")
        callback.onCustomerReviewFailed()
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("error()")
        // With no connectivity this path makes no callback at all, so the view gets neither a
        // loaded nor a failed call from it.
        if (failureType != FailureType.NO_CONNECTIVITY) {
            callback.onCustomerReviewFailed()
        }
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        logMessage("error()x2")
        callback.onCustomerReviewFailed()
    }

    override fun handleSuccess(responseData: ECommReviewsResponse?) {
        logMessage("GetProductsProcessor Success()")
        if (responseData != null) {
            callback.onCustomerReviewsLoaded(responseData)
        } else callback.onCustomerReviewFailed()
    }
}
