/*
 * Reduces every API outcome to one of two listener calls with no data attached. Any failure kind
 * triggers onRequestFailed, and any success triggers onRequestSucceeded.
 */
package enrollment

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * The response is parsed as Any, so no specific type is expected.
 */
class ObjectResponseHandler(private val presenter: ObjectResponseListener) : ApiCallback<Any>(
    Any::class.java
) {
    override fun handleFailure(failureType: FailureType) {
        presenter.onRequestFailed()
    }

    public override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String,
    ) {
        presenter.onRequestFailed()
    }

    override fun handleSuccess(responseData: Any?) {
        // responseData is ignored; only the fact that the request succeeded is reported.
        presenter.onRequestSucceeded()
    }

    interface ObjectResponseListener : FeedbackView {
        fun onRequestSucceeded()
        fun onRequestFailed()
    }
}
