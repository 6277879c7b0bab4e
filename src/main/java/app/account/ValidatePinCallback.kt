/*
 * Forwards PIN validation results to ValidatePinListener. Success passes the parsed response,
 * which may be null, HTTP errors and plain failures go to showFailure, and detailed failures show
 * their message through showMessage.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ValidatePinResponse

open class ValidatePinCallback(private val listener: ValidatePinListener) : ApiCallback<ValidatePinResponse>(ValidatePinResponse::class.java) {

    interface ValidatePinListener : FeedbackView {
        fun onValidatePin(validatePinResponse: ValidatePinResponse?)
    }

    /**
     * Every status code yields the failureType passed in, unchanged.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        listener.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        listener.showMessage(message)
    }

    override fun handleSuccess(validatePinResponse: ValidatePinResponse?) {
        listener.onValidatePin(validatePinResponse)
    }

}
