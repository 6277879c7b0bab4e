/*
 * Adapts a JSONObject API call to a JsonResponseListener by reducing every outcome to two signals.
 * onError delegates to handleFailure, and both failure paths send EMPTY_RESPONSE to
 * onEmptyResponse and any other failure type to onError, dropping codes, messages and details.
 * Success is also reported through onEmptyResponse, with the parsed body ignored.
 */
package app.shopping

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import org.json.JSONObject

open class JsonResponseCallback(private val callback: JsonResponseListener) : ApiCallback<JSONObject?>(JSONObject::class.java) {
    interface JsonResponseListener : FeedbackView {
        fun onEmptyResponse()
        fun onComplete()
        fun onError()
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        if (failureType == FailureType.EMPTY_RESPONSE) callback.onEmptyResponse()
        else callback.onError()
    }

    override fun handleDetailedFailure(
        failureType: FailureType, message: String, errorInformation: String
    ) {
        if (failureType == FailureType.EMPTY_RESPONSE) callback.onEmptyResponse()
        else callback.onError()
    }

    override fun handleSuccess(responseData: JSONObject?) {
        callback.onEmptyResponse()
    }
}
