/*
 * Maps an ApiCallback whose parsed body is ignored onto a VoidListener. Errors and plain failures
 * call showFailure, and detailed failures call showMessage with only the message.
 */
package app.mall2

import com.vellarix.crfmobile.base.net.error.FailureType
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

/**
 * ApiCallback for responses whose body is not used.
 */
open class VoidResponseHandler(
    private val callback: VoidListener
) : ApiCallback<Any>(Any::class.java) {

    interface VoidListener : FeedbackView {
        fun onSuccess3()
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    /**
     * The body is ignored even when it is null, so any success triggers onSuccess3.
     */
    override fun handleSuccess(responseData: Any?) {
        callback.onSuccess3()
    }
}
