/*
 * Delivers an untyped response to an ObjectListener. ApiCallback is parameterised with Any, so
 * onData receives an object of no declared type, or null, and the listener must check what it got.
 */
package app.network3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

open class ObjectCallback(
    private var callback: ObjectListener
) : ApiCallback<Any>(Any::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    /**
     * Only the message is shown; failureType is ignored.
     */
    override fun handleDetailedFailure(failureType: FailureType, message: String,
                                       errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onData(responseData)
    }

    interface ObjectListener: FeedbackView {
        fun onData(response: Any?)
    }
}
