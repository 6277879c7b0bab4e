/*
 * Turns a response whose body is a JSON string array into an Array<String> for a
 * StringArrayListener. onResponse parses the body with Gson and passes the result to
 * handleSuccess. onError, handleFailure, handleDetailedFailure and any exception inside onResponse
 * all end in onUnavailable, so the listener learns that loading failed but not why.
 */
package app.network3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import logging.Logger2 as DebugLogger
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import retrofit2.Call
import retrofit2.Response

open class StringArrayCallback(
    private val callback: StringArrayListener
) : ApiCallback<Array<String>>(Array<String>::class.java) {

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onUnavailable()
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onUnavailable()
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        // No status check is made, so an unsuccessful response reaches handleSuccess as null. For
        // example, a body of ["a","b"] parses to a two-element array, while {} throws and ends in
        // OTHER_ERROR.
        try {
            // A null or empty body yields null rather than throwing, so handleSuccess must handle
            // null.
            val responseObject: Array<String>? = Gson().fromJson(response.body(), Array<String>::class.java)
            handleSuccess(responseObject)
        } catch(e: Exception) {
            DebugLogger.logError("onResponse error")
            handleFailure(FailureType.OTHER_ERROR)
        }

    }

    override fun handleSuccess(responseData: Array<String>?) {
        throw NullPointerException()
    }

    interface StringArrayListener: FeedbackView {
        fun onStrings(response: Array<String>?)
        fun onUnavailable()
    }
}
