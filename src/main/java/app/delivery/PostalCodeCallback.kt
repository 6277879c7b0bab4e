/*
 * Routes the ApiCallback outcome of a postal code delivery check to a Listener. The checked
 * response goes to onPostalCodeChecked, and failures go to the FeedbackView methods.
 */
package app.delivery

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CheckDeliveryPostalCodeResponse

class PostalCodeCallback(private var callback: Listener) :
    ApiCallback<CheckDeliveryPostalCodeResponse>(CheckDeliveryPostalCodeResponse::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    /**
     * Only the message reaches the listener; failureType and errorInformation are not passed on.
     */
    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: CheckDeliveryPostalCodeResponse?) {
        callback.onPostalCodeChecked(responseData)
    }

    interface Listener : FeedbackView {
        fun onPostalCodeChecked(response: CheckDeliveryPostalCodeResponse?)
    }
}
