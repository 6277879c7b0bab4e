/*
 * Reduces any request outcome to two signals on a CompletionListener. The body is ignored and
 * success calls onSuccess, while both failure paths call showFailure with the failure type,
 * dropping the message and error information of detailed failures.
 */
package app.ecommerce3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

class CompletionCallback(
    private val callback: CompletionListener
) : ApiCallback<Any>(Any::class.java) {

    interface CompletionListener : FeedbackView {
        fun onSuccess()
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showFailure(failureType)
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onSuccess()
    }
}
