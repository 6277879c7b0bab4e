package app.net.processor

import logging.Logger2
import app.network.error.ErrorMapper
import com.vellarix.crfmobile.base.net.error.FailureType
import org.json.JSONObject

open class BaseProcessor {
    val binding: ErrorMapper = ErrorMapper(this)

    open fun onError(errorCode: Int, failureType: FailureType) {
        // This can be overridden by children
    }

    open fun onFailure4(failureType: FailureType) {
        // This can be overridden by children
    }

    open fun onDetailedError(failureType: FailureType, message: String, errorInformation: String) {
        // This can be overridden by children
    }

    open fun onErrorResponse(responseError: String?) {
        // This can be overridden by children
    }

    /**
     * Never throws and never returns null: a null or unparsable response yields an empty
     * JSONObject, so callers detect the failure through length() == 0.
     */
    fun parseJson(response: String?): JSONObject {
        val jsonObject = JSONObject()
        if (response != null) {
            return try {
                JSONObject(response)
            } catch (e: Exception) {
                // The parse error is only logged, so malformed JSON and an absent body look the
                // same to the caller.
                Logger2.log("BaseProcessor: " + e.message)
                jsonObject
            }
        }
        return jsonObject
    }
}
