/*
 * Passes the outcome of an anniversary request to an AnniversaryListener. Plain failures go to
 * showFailure, detailed failures go to showMessage, and results, including null, go to
 * onAnniversary.
 */
package app.network3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.anniversary.AnniversaryResponse

open class AnniversaryCallback(
    private var callback: AnniversaryListener
) : ApiCallback<AnniversaryResponse>(AnniversaryResponse::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    /**
     * Only the server message is shown here. failureType and errorInformation are discarded, so
     * the listener cannot tell what type of failure occurred.
     */
    override fun handleDetailedFailure(failureType: FailureType, message: String,
                                       errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: AnniversaryResponse?) {
        callback.onAnniversary(responseData)
    }

    interface AnniversaryListener: FeedbackView {
        fun onAnniversary(response: AnniversaryResponse?)
    }
}
