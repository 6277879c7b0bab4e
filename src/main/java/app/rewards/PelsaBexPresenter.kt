package app.rewards

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.points_cards.GetPelsaBexResponse
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

/**
 * Routes all three failure callbacks to onPelsaBexFailed with just the FailureType; status
 * code, message and error details are dropped.
 */
class PelsaBexPresenter(
    private val callback: PelsaBexListener
) : ApiCallback<GetPelsaBexResponse>(GetPelsaBexResponse::class.java) {

    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.onPelsaBexFailed(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onPelsaBexFailed(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onPelsaBexFailed(failureType)
    }

    /**
     * The response may be null; the listener must handle a null pelsaBex.
     */
    override fun handleSuccess(responseData: GetPelsaBexResponse?) {
        callback.onPelsaBexLoaded(responseData)
    }

    interface PelsaBexListener : FeedbackView {
        fun onPelsaBexLoaded(pelsaBex: GetPelsaBexResponse?)

        fun onPelsaBexFailed(failureType: FailureType?)

    }
}
