/*
 * Routes the outcome of an interests update to its listener; both failure handlers redirect
 * EMPTY_RESPONSE to handleSuccess, so the listener's onSuccess runs, while other failures show the
 * failure type or the server message.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

open class InterestsUpdateCallback(
    private val callback: InterestsListener
) : ApiCallback<Any>(
    Any::class.java
) {
    override fun onError(
        resCode: Int,
        failureType: FailureType
    ) {
        // Unlike the two failure handlers, this path does not check for EMPTY_RESPONSE; the
        // failure type goes straight to showFailure and the status code is unused.
        callback.showFailure(failureType)
    }

    // An empty response body still counts as a successful update
    override fun handleFailure(failureType: FailureType) {
        if (FailureType.EMPTY_RESPONSE == failureType) {
            handleSuccess(null)
        } else {
            callback.showFailure(failureType)
        }
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        if (FailureType.EMPTY_RESPONSE == failureType) {
            handleSuccess(null)
        } else {
            callback.showMessage(message)
        }
    }

    override fun handleSuccess(respDataObj: Any?) {
        callback.onSuccess()
    }

    interface InterestsListener : FeedbackView {
        fun onSuccess()
    }
}
