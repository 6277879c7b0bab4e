/*
 * Adapts an ApiCallback for TrendsResponse to Callback2, and the constructor flag isAutoComplete
 * picks one pair of callbacks for the handler's whole life. When the flag is true, every outcome
 * goes to the autocomplete pair; otherwise it goes to onResponse3 and onFailure3. Errors,
 * failures, detailed failures and a null body all count as failure. Only a non-null body is
 * delivered, together with the session cookie read from the headers.
 */
package app.network.response

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import app.search.model.TrendsResponse
import com.vellarix.crfmobile.base.net.error.FailureType

internal open class ResponseHandler(
    private val callback: Callback2,
    private val isAutoComplete: Boolean
) : ApiCallback<TrendsResponse>(TrendsResponse::class.java) {

    override fun onError(statusCode: Int, failureType: FailureType) {
        if (isAutoComplete) callback.onAutoCompleteFailure() else callback.onFailure3()
    }

    override fun handleFailure(failureType: FailureType) {
        if (isAutoComplete) callback.onAutoCompleteFailure() else callback.onFailure3()
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        if (isAutoComplete) callback.onAutoCompleteFailure() else callback.onFailure3()
    }

    /**
     * For example, with isAutoComplete false and a null body, onFailure3 is called and the cookie
     * already looked up is not used.
     */
    override fun handleSuccess(responseData: TrendsResponse?) {
        val cookieSession = findSessionCookie(headers)
        if (isAutoComplete) {
            if (responseData != null) {
                callback.onAutoCompleteResponse(responseData, cookieSession)
            } else {
                callback.onAutoCompleteFailure()
            }
        } else {
            if (responseData != null) {
                callback.onResponse3(responseData, cookieSession)
            } else {
                callback.onFailure3()
            }
        }
    }

    internal interface Callback2 : FeedbackView {
        fun onAutoCompleteFailure()
        fun onResponse3(response: TrendsResponse?, cookieSession: String)
        fun onFailure3()
        fun onAutoCompleteResponse(response: TrendsResponse?, cookieSession: String)
    }
}
