/*
 * Reduces a JsonObject response to success or failure for JsonObjectListener. The body's content
 * is never passed on, HTTP errors and detailed failures both go through handleFailure, and only a
 * parsed object counts as success.
 */
package app.account

import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

open class JsonObjectCallback(private val listener: JsonObjectListener) : ApiCallback<com.google.gson.JsonObject?>(com.google.gson.JsonObject::class.java) {

    interface JsonObjectListener {
        fun onSuccess()
        fun onFailure(failureType: FailureType?)
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        listener.onFailure(failureType)
    }

    /**
     * Detailed failures are reported to the listener as plain failures; the message and error
     * information are not passed on.
     */
    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        handleFailure(failureType)
    }

    override fun handleSuccess(jsonObject: com.google.gson.JsonObject?) {
        // A null parsed object is reported as EMPTY_RESPONSE rather than as success.
        if (jsonObject != null) {
            listener.onSuccess()
        } else {
            listener.onFailure(FailureType.EMPTY_RESPONSE)
        }
    }

}
