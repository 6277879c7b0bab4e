/*
 * Abstract ApiCallback base with an untyped body for VoidListener views; success handling is left
 * to subclasses.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

abstract class VoidResponseCallback2(
    private val callback: VoidListener
) : ApiCallback<Any>(Any::class.java) {

    interface VoidListener : FeedbackView {
        fun onAcknowledged()
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        // Detailed failures drop the message and error details and show only the FailureType, just
        // as plain failures do.
        callback.showFailure(failureType)
    }
}
