/*
 * Receives the parsed login-policy response and passes it to a LoginPolicyCallback, even when it
 * is null. Every failure path only writes a log line and never notifies the callback, so a screen
 * waiting on it gets no error signal.
 */
package consent3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.consent.TextPoliciesLoginResponse

class LoginPolicyProcessor(private val callback: LoginPolicyCallback) :
    ApiCallback<TextPoliciesLoginResponse>(TextPoliciesLoginResponse::class.java) {

    override fun handleSuccess(responseData: TextPoliciesLoginResponse?) {
        // There is no null check here, so a missing body reaches the callback as null.
        callback.onLoginPolicyReceived(responseData)
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("GetConsentLoginPolicyProcessor noSuccess()")
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("GetConsentLoginPolicyProcessor error()")
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        val error = message
        logMessage(
            "GetConsentLoginPolicy error() failureType: " + failureType + " ,error: " + error +
                    " ,errorInformation: " + errorInformation
        )
    }

    /**
     * Extends FeedbackView, so implementers must also provide that feedback contract.
     */
    interface LoginPolicyCallback : FeedbackView {
        fun onLoginPolicyReceived(response: TextPoliciesLoginResponse?)
    }
}
