/*
 * Abstract base for calls with no useful body: plain and detailed failures both go to showFailure
 * with the message dropped, and success handling is not defined here.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

abstract class VoidResponseCallback(private val listener: VoidResponseListener) : ApiCallback<Any>(Any::class.java) {

    interface VoidResponseListener : FeedbackView {
        fun onVoidResponse()
    }

    override fun handleFailure(failureType: FailureType) {
        listener.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.showFailure(failureType)
    }

}
