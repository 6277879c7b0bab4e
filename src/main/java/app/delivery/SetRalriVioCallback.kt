/*
 * Forwards the ApiCallback outcome of a RalriVio request to a Listener. A success calls
 * onRalriVioSet, and failures use the FeedbackView methods.
 */
package app.delivery

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.SetRalriVioResponse

class SetRalriVioCallback(private var callback: Listener) :
    ApiCallback<SetRalriVioResponse>(SetRalriVioResponse::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    /**
     * responseData may be null, and it is passed on unchecked, so the listener must handle null.
     */
    override fun handleSuccess(responseData: SetRalriVioResponse?) {
        callback.onRalriVioSet(responseData)
    }

    interface Listener : FeedbackView {
        fun onRalriVioSet(response: SetRalriVioResponse?)
    }
}
