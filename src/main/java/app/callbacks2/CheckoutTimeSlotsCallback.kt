/*
 * Adapts the checkout time-slot request to TimeSlotsView. Each of the three outcome handlers first
 * checks the lastResponse held by ApiCallback for HTTP 206 and calls handlePartialContent before
 * the outcome itself, so one response can trigger two view calls. When lastResponse is null, the
 * check is skipped. onError discards the code and routes through handleFailure.
 */
package app.callbacks2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.GetCheckoutTimeSlotsResponse
import java.text.ParseException

class CheckoutTimeSlotsCallback(
    private var callback: TimeSlotsView
) : ApiCallback<GetCheckoutTimeSlotsResponse>(GetCheckoutTimeSlotsResponse::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        // A 206 (Partial Content) response is reported to the view before the result itself
        lastResponse?.let {
            if (it.code() == 206) {
                callback.handlePartialContent()
            }
        }
        callback.showFailure(failureType)
    }

    /**
     * The errorInformation argument is not used; only the message reaches the view.
     */
    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        lastResponse?.let {
            if (it.code() == 206) {
                callback.handlePartialContent()
            }
        }
        callback.showMessage(message)
    }

    @Throws(ParseException::class)
    override fun handleSuccess(responseData: GetCheckoutTimeSlotsResponse?) {
        lastResponse?.let {
            if (it.code() == 206) {
                callback.handlePartialContent()
            }
        }
        callback.showTimeSlots(responseData)
    }

    interface TimeSlotsView : FeedbackView {
        @Throws(ParseException::class)
        fun showTimeSlots(response: GetCheckoutTimeSlotsResponse?)
        fun handlePartialContent()
    }
}
