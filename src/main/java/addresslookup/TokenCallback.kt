/*
 * Turns a token request result into TokenListener events, passing only the token string to
 * onTokenLoaded. onResponse is overridden to parse the raw String body with Gson itself. Every
 * failure, whether network, detailed or parsing, ends in onTokenError with no failure type.
 */
package addresslookup

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.deyde.DeydeToken
import logging.Logger2
import retrofit2.Call
import retrofit2.Response

open class TokenCallback(private val callback: TokenListener) :
    ApiCallback<DeydeToken>(
        DeydeToken::class.java
    ) {

    override fun handleFailure(failureType: FailureType) {
        callback.onTokenError()
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        callback.onTokenError()
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        try {
            // A null body makes Gson return null, which handleSuccess reports as a token error
            // rather than an exception.
            handleSuccess(Gson().fromJson(response.body(), DeydeToken::class.java))
        } catch (e: Exception) {
            Logger2.error("onResponse error")
            // Any exception while parsing or delivering the token becomes OTHER_ERROR, which in
            // turn calls onTokenError.
            handleFailure(FailureType.OTHER_ERROR)
        }
    }

    override fun handleSuccess(responseData: DeydeToken?) {
        if (responseData != null) {
            callback.onTokenLoaded(responseData.token)
        } else {
            callback.onTokenError()
        }
    }

    interface TokenListener : FeedbackView {
        fun onTokenError()

        fun onTokenLoaded(token: String)
    }
}
