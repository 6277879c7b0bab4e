/*
 * Adapts an ApiCallback over an untyped response to an invited-card removal listener: success
 * calls onSuccess, detailed failures show their message, and plain errors or failures show the
 * failure type.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

open class InvitedCardRemovalCallback(
    private val callback: InvitedCardRemovalListener
) : ApiCallback<Any>(
    Any::class.java
) {
    override fun onError(
        resCode: Int,
        failureType: FailureType
    ) {
        // Delegates to handleFailure, so the status code has no effect on what the listener sees.
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        callback.showMessage(message)
    }

    override fun handleSuccess(respDataObj: Any?) {
        callback.onSuccess()
    }

    interface InvitedCardRemovalListener : FeedbackView {
        fun onSuccess()
    }
}
