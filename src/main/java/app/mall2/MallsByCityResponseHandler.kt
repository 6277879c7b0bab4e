/*
 * Routes the outcome of a malls-by-city request to a MallsByCityListener. Status-code errors and
 * plain failures both end in showFailure. Detailed failures surface only their message. A non-null
 * response yields its city-grouped mall list.
 */
package app.mall2

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.MallsByCity
import com.vellarix.crfmobile.model.responses.MallsByCityResponse
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

/**
 * ApiCallback for malls grouped by city.
 */
open class MallsByCityResponseHandler(
    private val callback: MallsByCityListener
) : ApiCallback<MallsByCityResponse?>(MallsByCityResponse::class.java) {

    interface MallsByCityListener : FeedbackView {
        fun onMallsByCityLoaded(malls: List<MallsByCity>?)
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    /**
     * Only the message is shown, and the failure type and error details are not passed on.
     */
    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: MallsByCityResponse?) {
        // A null response is dropped silently, so the listener gets neither data nor a failure. A
        // non-null response whose group list is null still calls back, passing null.
        responseData?.let { callback.onMallsByCityLoaded(it.mallGroupList) }
    }
}
