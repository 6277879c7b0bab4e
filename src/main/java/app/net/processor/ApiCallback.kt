/*
 * Turns Retrofit responses with a String body into typed results for subclasses, which implement
 * handleSuccess, handleFailure and handleDetailedFailure. onResponse stores the response and its
 * headers. It then either parses a successful body with Gson into the class given to the
 * constructor or sends it to failure, and it hands non-successful bodies to the ErrorMapper in
 * binding. onFailure maps transport exceptions to a FailureType. The BaseProcessor hooks forward
 * into the same abstract handlers.
 */
package app.net.processor

import app.engage.CrashReporter
import logging.Logger2
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import java.io.EOFException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Headers
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Common structure for callbacks that process the response
 *
 * T The class that comes from the server and it is inside the response
 */
abstract class ApiCallback<in T>(type: Class<T & Any>) : BaseProcessor(), Callback<String> {
    private val typeClass: Class<T & Any> = type
    val gson = Gson()
    /**
     * Both this and lastResponse are replaced at the start of every onResponse, before any handler
     * runs, so subclasses can read the current response inside handleSuccess or handleFailure.
     */
    var headers: Headers? = null
        private set
    var lastResponse: Response<String>? = null
        private set
    private var active: Boolean = true

    @Throws(UnsupportedEncodingException::class, ParseException::class)
    abstract fun handleSuccess(responseData: T?)
    abstract fun handleFailure(failureType: FailureType)
    abstract fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String)
    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun onFailure4(failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun onDetailedError(failureType: FailureType, message: String, errorInformation: String) {
        handleDetailedFailure(failureType, message, errorInformation)
    }

    override fun onErrorResponse(responseError: String?) {
        val failureType = binding.parseFailureType(responseError)
        onFailure4(failureType)
    }

    /**
     * Returns the first Set-cookie value that contains "session_id", with OkHttp matching the
     * header name without regard to case; a null Headers or no match gives an empty string.
     */
    fun findSessionCookie(headers: Headers?): String {
        if (headers != null) {
            for (cookie in headers.values("Set-cookie")) {
                if (cookie.contains("session_id")) {
                    return cookie
                }
            }
        }
        return ""
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        CrashReporter.report(t.message, "405", "Error", t.localizedMessage, "EXCEPTION")
        val failureType: FailureType
        val logger2 = Logger2
        logger2.log("onFailure: " + call.request())
        // The order matters: EOFException and SSLHandshakeException are both IOExceptions, so
        // checking IOException first would report them as NO_CONNECTIVITY.
        if (t is EOFException) {
            failureType = FailureType.EMPTY_RESPONSE
        } else if (t is SSLHandshakeException) {
            failureType = FailureType.SSL_HANDSHAKE_EXCEPTION
        } else if (t is IOException) {
            failureType = FailureType.NO_CONNECTIVITY
        } else {
            failureType = FailureType.OTHER_ERROR
        }
        logger2.log("onFailure: $failureType")
        handleFailure(failureType)
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        var failureType: FailureType?
        lastResponse = response
        headers = response.headers()
        if (response.isSuccessful) {
            try {
                if (response.body() != null) {
                    val body = response.body()
                    // A top-level JSON array cannot become a JSONObject, so parseJson would return
                    // an empty object; Gson parses arrays straight into typeClass instead.
                    if (body!!.startsWith("[")) {
                        val success = gson.fromJson(response.body().toString(), typeClass)
                        handleSuccess(success)
                        return
                    }
                }
                val jsonObject = parseJson(response.body())
                // A 200 whose body is empty or unparsable is treated as success with an empty
                // JSONObject cast to T when T accepts a JSONObject; otherwise it falls through
                // to the empty-object branch below and succeeds with null.
                if (response.code() == 200) {
                    if (jsonObject.length() == 0 && typeClass.isAssignableFrom(JSONObject::class.java)) {
                        @Suppress("UNCHECKED_CAST")
                        val success2 = JSONObject("{}") as T
                        handleSuccess(success2)
                        return
                    }
                }
                // A successful body with an "errorCode" field still counts as a failure, for
                // example {"errorCode":"X"} with status 200. A body that yields no fields, such as
                // "{}" or unparsable text on a 204, succeeds with null.
                if (jsonObject.has("errorCode")) {
                    logErrorResponse(call, response)
                    handleFailure(binding.parseFailureType(response.body()))
                    return
                } else if (jsonObject.length() == 0) {
                    handleSuccess(null)
                    return
                } else {
                    handleSuccess(gson.fromJson(jsonObject.toString(), typeClass))
                    return
                }
            } catch (e: Exception) {
                // This also catches exceptions thrown by the subclass's handleSuccess, so a
                // failure there reaches handleFailure as OTHER_ERROR after the response is
                // reported.
                CrashReporter.report(e.message, "Unknown", e.message.toString(), e.localizedMessage, "EXCEPTION")
                Logger2.error("onResponse success error (controlled): " + e.message)
                logErrorResponse(call, response)
                handleFailure(FailureType.OTHER_ERROR)
                return
            }
        }
        Logger2.log("Renew token Error Response: " + response.code())
        logErrorResponse(call, response)
        val code = response.code()
        // For non-2xx responses the status code and the raw error body text go to
        // binding.handleError; if reading or handling it throws, OTHER_ERROR goes through
        // onFailure4 to handleFailure.
        try {
            val errorBody = response.errorBody()
            val string = errorBody?.string()
            if (string != null) {
                binding.handleError(code, string)
            }
        } catch (e2: Exception) {
            failureType = FailureType.OTHER_ERROR
            onFailure4(failureType)
        }
    }

    private fun logErrorResponse(call: Call<String>, response: Response<String>) {
        CrashReporter.report("Request Error response",
            response.code().toString(), response.message(), call.request().body.toString(), "EXCEPTION")
    }
}
