/*
 * Decodes a provinces response itself: onResponse parses the raw String body with Gson into an
 * Array<Provincies> for handleSuccess. onError, handleFailure and parse errors all end in the
 * listener's onUnavailable. The class is abstract, so it is used through a subclass.
 */
package app.network3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import logging.Logger2 as DebugLogger
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Provincies
import retrofit2.Call
import retrofit2.Response

abstract class ProvinciesCallback(
    private var callback: ProvinciesListener
) : ApiCallback<Array<Provincies>>(Array<Provincies>::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onUnavailable()
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        // The status code is not examined. An unsuccessful response has a null body, so it reaches
        // handleSuccess as null rather than reaching handleFailure.
        try {
            // Gson returns null for a null or empty body, so handleSuccess can receive null without an
            // exception.
            val responseObject = Gson().fromJson(response.body(), Array<Provincies>::class.java)
            // This call sits inside the try, so an exception thrown by handleSuccess, including
            // one from a subclass override, is also reported as OTHER_ERROR.
            handleSuccess(responseObject)
        } catch(e: Exception) {
            DebugLogger.logError("onResponse error")
            handleFailure(FailureType.OTHER_ERROR)
        }

    }

    override fun handleSuccess(responseData: Array<Provincies>?) {
        throw NullPointerException()
    }

    interface ProvinciesListener: FeedbackView {
        fun onProvincies(response: Array<Provincies>?)
        fun onUnavailable()
    }
}
