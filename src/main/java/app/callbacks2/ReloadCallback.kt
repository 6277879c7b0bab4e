package app.callbacks2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * A checkout change after which the cart must be loaded again: success asks for the reload.
 */
class ReloadCallback(private val callback: ReloadListener) : ApiCallback<Any>(Any::class.java) {

    interface ReloadListener : FeedbackView {
        fun onReloaded()
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onReloaded()
    }
}
