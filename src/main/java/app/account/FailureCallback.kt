/*
 * Reduces an ApiCallback with an untyped body to plain success or failure for a
 * FailureCallbackListener.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

open class FailureCallback(
    private val callback: FailureCallbackListener
) : ApiCallback<Any>(Any::class.java) {

    interface FailureCallbackListener : FeedbackView {
        fun onSuccess()
        fun onError(failureType: FailureType)
    }

    /**
     * The status code is dropped and handling goes through handleFailure, so all three error paths
     * end in callback.onError with only the FailureType.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onError(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType, message: String,
        errorInformation: String
    ) {
        callback.onError(failureType)
    }

    /**
     * The parsed body, even when null, is ignored; any success just signals onSuccess.
     */
    override fun handleSuccess(responseData: Any?) {
        callback.onSuccess()
    }
}
