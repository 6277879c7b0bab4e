/*
 * Maps ApiCallback outcomes onto StatusView. Success calls onDone, and a detailed failure forwards
 * its message to showErrorMessage. A plain failure, and onError after its error code is discarded,
 * pass an empty string to showErrorMessage.
 */
package app.callbacks2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

class StatusCallback(
    private var callback: StatusView
) : ApiCallback<Any>(Any::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showErrorMessage("")
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        callback.showErrorMessage(message)
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onDone()
    }

    interface StatusView : FeedbackView {
        fun showErrorMessage(message: String)
        fun onDone()
    }
}
