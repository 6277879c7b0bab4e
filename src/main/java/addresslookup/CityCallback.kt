/*
 * Turns the result of a PoblacionCpResponse request into CityListener events. Plain and detailed
 * failures both call onCityError with the failure type, ignoring the message and error details. A
 * success with a non-null body calls onCitiesLoaded.
 */
package addresslookup

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.deyde.PoblacionCpResponse

open class CityCallback(private val callback: CityListener) :
    ApiCallback<PoblacionCpResponse>(
        PoblacionCpResponse::class.java
    ) {

    override fun handleFailure(failureType: FailureType) {
        callback.onCityError(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        callback.onCityError(failureType)
    }

    override fun handleSuccess(responseData: PoblacionCpResponse?) {
        if (responseData != null) {
            callback.onCitiesLoaded(responseData)
        } else {
            // An empty successful body is reported as an error with a null failure type, so
            // listeners must handle null.
            callback.onCityError(null)
        }
    }

    interface CityListener : FeedbackView {
        fun onCityError(failureType: FailureType?)

        fun onCitiesLoaded(cities: PoblacionCpResponse)
    }
}
