/*
 * Turns a fuel station request outcome into listener calls: a loaded station, a failure type or a
 * message. A 404 status is treated as success with a null station, so onFuelStationLoaded(null)
 * means the station was not found rather than that the request failed.
 */
package app.station

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.fuel.FuelStation
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

open class FuelStationCallback(
    private val callback: FuelStationListener,
) : ApiCallback<FuelStation>(FuelStation::class.java) {

    /**
     * Example: status 404 calls onFuelStationLoaded(null), while status 500 calls showFailure with
     * the given failure type.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        // A missing station is delivered as an empty result
        if (statusCode == 404) handleSuccess(null)
        else handleFailure(failureType)
    }
    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType,message : String,errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: FuelStation?) {
        callback.onFuelStationLoaded(responseData)
    }

    interface FuelStationListener: FeedbackView {
        fun onFuelStationLoaded(response: FuelStation?)
    }
}
