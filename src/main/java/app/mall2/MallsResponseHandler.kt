/*
 * Routes a malls response the same way as the list handler, but delivers the content to
 * MallsListener.onMallsReceived, whose parameter is typed as a non-null list.
 */
package app.mall2

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.responses.MallsResponse
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

class MallsResponseHandler(
    private val callback: MallsListener
) : ApiCallback<MallsResponse?>(MallsResponse::class.java) {

    interface MallsListener : FeedbackView {
        fun onMallsReceived(malls: List<Mall>)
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
        // A null response ends here with no callback, so the listener hears of neither a success
        // nor a failure.
        responseData?.let { callback.onMallsReceived(it.getContent()) }
    }
}
