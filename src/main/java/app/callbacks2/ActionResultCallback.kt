/*
 * Adapts ApiCallback outcomes to ActionResultView. Success calls onComplete, and a detailed
 * failure passes its message to showError. A plain failure, or onError with its error code
 * discarded, calls showError with an empty string.
 */
package app.callbacks2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

class ActionResultCallback(
    private var callback: ActionResultView
) : ApiCallback<Any>(Any::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showError("")
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        callback.showError(message)
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onComplete()
    }

    interface ActionResultView : FeedbackView {
        fun showError(message: String)
        fun onComplete()
    }
}
