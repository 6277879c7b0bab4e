/*
 * Forwards a malls response to a MallsListListener. Errors and plain failures go to showFailure,
 * detailed failures go to showMessage, and a success passes on the response's content list.
 */
package app.mall2

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.responses.MallsResponse
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

class MallsListResponseHandler(
    private val callback: MallsListListener
) : ApiCallback<MallsResponse?>(MallsResponse::class.java) {

    interface MallsListListener : FeedbackView {
        fun onMallsLoaded(malls: List<Mall>?)
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: MallsResponse?) {
        // A null response still calls back, passing null, so every success reaches the listener.
        // MallsResponseHandler handles this case differently.
        callback.onMallsLoaded(responseData?.getContent())
    }
}
