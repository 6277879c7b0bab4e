/*
 * Forwards fuel data results to a required listener. Both failure kinds collapse into
 * onFuelDataError, which carries no failure type or message. The possibly null response body is
 * passed to onFuelDataLoaded.
 */
package app.station

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.fuel.FuelDataResponse
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

open class FuelDataCallback(private val callback: FuelDataListener) : ApiCallback<FuelDataResponse>(FuelDataResponse::class.java) {
    /**
     * Neither failure path calls showFailure or showMessage, so the listener has to surface the
     * error itself.
     */
    override fun handleFailure(failureType: FailureType) {
        callback.onFuelDataError()
    }

    override fun handleDetailedFailure(failureType: FailureType, message : String, errorInformation: String) {
        callback.onFuelDataError()
    }

    override fun handleSuccess(responseData: FuelDataResponse?) {
        callback.onFuelDataLoaded(responseData)
    }

    interface FuelDataListener : FeedbackView {
        fun onFuelDataLoaded(response: FuelDataResponse?)
        fun onFuelDataError()
    }
}
