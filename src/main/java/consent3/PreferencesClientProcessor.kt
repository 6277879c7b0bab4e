/*
 * Turns a PreferencesClient response into a call on PreferencesClientCallback. The class passed to
 * the base constructor names the type the response is parsed into. Failures are only logged, so
 * the callback hears about successes alone.
 */
package consent3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.consent.PreferencesClient

class PreferencesClientProcessor(private val callback: PreferencesClientCallback) :
    ApiCallback<PreferencesClient>(PreferencesClient::class.java) {

    override fun handleSuccess(data: PreferencesClient?) {
        // A null body is dropped without calling back, so the caller must not rely on always
        // receiving a result.
        data?.let {
            callback.onPreferencesClientReceived(it)
        }
    }

    override fun handleFailure(failureType: FailureType) {
        if (failureType == FailureType.BANK_VALIDATION_ERROR) {
        }
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        logMessage(
            "consent error() failureType: $failureType ,error: $message " +
                    ",errorInformation: $errorInformation"
        )
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("consent noSuccess()")
    }

    interface PreferencesClientCallback : FeedbackView {
        fun onPreferencesClientReceived(response: PreferencesClient)
    }
}
