/*
 * Follows the same pattern for a PreferencesResponse: a non-null result goes to
 * PreferencesCallback, and failures are only logged.
 */
package consent3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.consent.PreferencesResponse

class PreferencesProcessor(private val callback: PreferencesCallback) :
    ApiCallback<PreferencesResponse>(PreferencesResponse::class.java) {

    override fun handleSuccess(data: PreferencesResponse?) {
        // Skips the callback on a null body, which leaves the caller with neither a result nor an
        // error.
        data?.let {
            callback.onPreferencesReceived(it)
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

    /**
     * The errorCode is not written to the log; only the fixed text is.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        logMessage("consent noSuccess()")
    }

    interface PreferencesCallback : FeedbackView {
        fun onPreferencesReceived(response: PreferencesResponse)
    }
}
