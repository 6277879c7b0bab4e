/*
 * Maps ApiCallback outcomes onto ErrorMessageView. Success calls onRequestSuccess, and a detailed
 * failure forwards its message to showRequestError. A plain failure, and onError after its error
 * code is dropped, call showRequestError with an empty string.
 */
package app.callbacks2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

class ErrorMessageCallback(
    private var callback: ErrorMessageView
) : ApiCallback<Any>(Any::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showRequestError("")
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        callback.showRequestError(message)
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onRequestSuccess()
    }

    interface ErrorMessageView : FeedbackView {
        fun showRequestError(message: String)
        fun onRequestSuccess()
    }
}
