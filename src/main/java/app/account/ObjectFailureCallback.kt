/*
 * Abstract base that sends both plain and detailed failures to the listener's showFailure and
 * drops the message; success handling is not defined here.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

abstract class ObjectFailureCallback(private val listener: ObjectFailureListener) : ApiCallback<Any>(Any::class.java) {

    interface ObjectFailureListener : FeedbackView {
        fun onComplete()
    }

    override fun handleFailure(failureType: FailureType) {
        listener.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.showFailure(failureType)
    }

}
