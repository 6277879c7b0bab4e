/*
 * Passes the result of a request whose body is read as a plain Any to an ObjectResponseListener.
 * Every failure path, plain or detailed, ends in the listener's showFailure. The detailed path
 * first logs the error body.
 */
package app.network3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType

open class ObjectResponseCallback(private var callback: ObjectResponseListener) : ApiCallback<Any>(
    Any::class.java) {

    interface ObjectResponseListener : FeedbackView {
        fun onObjectReceived(response: Any)
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        logMessage("error()" + Gson().toJson(errorInformation))
        callback.showFailure(failureType)
    }

    /**
     * A null body is dropped, so the listener hears neither a success nor a failure for it.
     */
    override fun handleSuccess(responseData: Any?) {
        responseData?.let {
            callback.onObjectReceived(it)
        }
    }

}
