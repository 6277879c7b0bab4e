/*
 * Passes the search terms and the session cookie from the response headers to a
 * CookieSessionListener on success. Each error and failure override does nothing, so the listener
 * is not called then.
 */
package app.network.response

import androidx.compose.runtime.internal.StabilityInferred
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import app.search.model.SearchTerm
import com.vellarix.crfmobile.base.net.error.FailureType

@StabilityInferred(parameters = 0)
class SessionCookieCallback(private var callback: CookieSessionListener) : ApiCallback<Array<SearchTerm>>(
    Array<SearchTerm>::class.java) {

    interface CookieSessionListener : FeedbackView {
        fun onSessionCookie(data: Array<SearchTerm>, cookieSession: String)
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
    }

    override fun handleFailure(failureType: FailureType) {
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {

    }

    override fun handleSuccess(responseData: Array<SearchTerm>?) {
        val headers = headers
        // headers is unwrapped with !!, so it must be set here. A null body still reads the cookie
        // but then skips the listener.
        val sessionCookie = findSessionCookie(headers!!)

        responseData?.let { callback.onSessionCookie(it, sessionCookie) }
    }
}
