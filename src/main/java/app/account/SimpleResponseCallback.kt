/*
 * Reports calls whose body content does not matter: a parsed success triggers onSimpleResponse,
 * HTTP errors and plain failures go to showFailure, and detailed failures show their message
 * instead.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

open class SimpleResponseCallback(private val listener: SimpleResponseListener) : ApiCallback<Any>(Any::class.java) {

    interface SimpleResponseListener : FeedbackView {
        fun onSimpleResponse()
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        listener.showFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        listener.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.showMessage(message)
    }

    /**
     * Called even when the parsed body is null.
     */
    override fun handleSuccess(simpleResponse: Any?) {
        listener.onSimpleResponse()
    }

}
