/*
 * Maps ApiCallback outcomes onto ValueView: success calls onValueSuccess, and failures call
 * showValueError with the detailed message or with "". Unlike the sibling callbacks, it does not
 * override onError.
 */
package app.callbacks2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

class ValueCallback(
    private var callback: ValueView
) : ApiCallback<Any>(Any::class.java) {

    override fun handleFailure(failureType: FailureType) {
        callback.showValueError("")
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        callback.showValueError(message)
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onValueSuccess()
    }

    interface ValueView : FeedbackView {
        fun showValueError(message: String)
        fun onValueSuccess()
    }
}
