/*
 * Delivers the result of a delivery time slots request from ApiCallback to a Listener. Successes
 * go to onTimeSlotsLoaded and failures to showFailure or showMessage.
 */
package app.delivery

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.drive.GetDeliveryTimeSlotsResponse
import java.text.ParseException

class TimeSlotsCallback(private var callback: Listener) :
    ApiCallback<GetDeliveryTimeSlotsResponse>(GetDeliveryTimeSlotsResponse::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    @Throws(ParseException::class)
    override fun handleSuccess(responseData: GetDeliveryTimeSlotsResponse?) {
        callback.onTimeSlotsLoaded(responseData)
    }

    interface Listener : FeedbackView {
        @Throws(ParseException::class)
        fun onTimeSlotsLoaded(response: GetDeliveryTimeSlotsResponse?)
    }
}
