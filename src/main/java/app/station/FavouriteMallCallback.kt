/*
 * Base callback for a favourite mall request that routes every error path to the optional
 * listener's onFailure. onMallLoaded is not called here, so delivering a loaded mall is left to
 * subclasses.
 */
package app.station

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.malls.Mall
import app.feedback.FeedbackView
import app.net.processor.ApiCallback

abstract class FavouriteMallCallback(private val callback: MallCallbackListener?) : ApiCallback<Mall?>(Mall::class.java) {
    /**
     * The status code is ignored, so every error becomes a plain failure.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    /**
     * The message and error details are dropped; only the failure type reaches the listener.
     */
    override fun handleDetailedFailure(failureType: FailureType, message : String,errorInformation: String) {
        if (callback != null) callback.onFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback?.onFailure(failureType)
    }

    interface MallCallbackListener : FeedbackView {
        fun onMallLoaded(response: Mall?)
        fun onFailure(failureType: FailureType?)
    }

}
