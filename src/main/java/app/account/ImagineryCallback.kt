/*
 * Abstract base for ImagineryResponse requests. Every error path ends in the listener's
 * onImagineryEmpty, while success handling is not defined here, so concrete subclasses must supply
 * it.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ImagineryResponse

abstract class ImagineryCallback(
    private val callback: ImagineryListener
) : ApiCallback<ImagineryResponse>(ImagineryResponse::class.java) {

    interface ImagineryListener : FeedbackView {
        fun onImagineryLoaded(imagineryResponse: ImagineryResponse?)
        fun onImagineryEmpty()
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        // The status code is dropped. Errors never reach showFailure, so the view sees an empty
        // result rather than an error.
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onImagineryEmpty()
    }

    /**
     * Detailed failures take the same empty path.
     */
    override fun handleDetailedFailure(
        failureType: FailureType, message: String,
        errorInformation: String
    ) {
        handleFailure(failureType)
    }
}
