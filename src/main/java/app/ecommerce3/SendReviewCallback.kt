/*
 * Reports the result of sending a review to a SendReviewListener as either success or error, and
 * logs each path through logMessage. The String body is never read.
 */
package app.ecommerce3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

open class SendReviewCallback(private val callback: SendReviewListener) :
    ApiCallback<String>(String::class.java) {

    interface SendReviewListener : FeedbackView {
        fun onSendReviewError()
        fun onSendReviewSuccess()
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("noSuccess()")
        callback.onSendReviewError()
    }

    override fun handleFailure(failureType: FailureType) {
        // A plain failure whose last response still carries HTTP 200 is reported as
        // onSendReviewSuccess, so a 200 reply that reaches this path is not shown as an error.
        if (lastResponse?.code()==200){
            callback.onSendReviewSuccess()
        } else {
            logMessage("error()")
            callback.onSendReviewError()
        }
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        logMessage("error()x2")
        callback.onSendReviewError()
    }

    override fun handleSuccess(responseData: String?) {
        logMessage("SendReview Success()")
        callback.onSendReviewSuccess()
    }
}
