/*
 * Abstract ApiCallback base with an untyped body. Plain failures show the FailureType, detailed
 * ones show the server message, and success handling is left to subclasses.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

abstract class SimpleResponseCallback2(private val callback: ResponseListener): ApiCallback<Any>(Any::class.java) {

    interface ResponseListener : FeedbackView {
        fun onSuccess4()
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType, message: String,
        errorInformation: String
    ) {
        // failureType and errorInformation are dropped here; only the message is displayed.
        callback.showMessage(message)
    }
}
