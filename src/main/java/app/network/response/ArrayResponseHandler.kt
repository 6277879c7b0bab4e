/*
 * Adapts an ApiCallback for an array of SearchParams to the two-method ArrayCallback. All three
 * error hooks and a null success body report onFailure2. A non-null body is passed on with the
 * session cookie found in the response headers.
 */
package app.network.response

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import app.search.model.SearchParams
import com.vellarix.crfmobile.base.net.error.FailureType

internal open class ArrayResponseHandler(
    private val callback: ArrayCallback
) : ApiCallback<Array<SearchParams>>(Array<SearchParams>::class.java) {

    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.onFailure2()
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onFailure2()
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        callback.onFailure2()
    }

    override fun handleSuccess(responseData: Array<SearchParams>?) {
        // The cookie lookup runs before the null check, so it also happens when the call ends in
        // onFailure2.
        val cookieSession = findSessionCookie(headers)
        if (responseData != null) {
            callback.onResponse2(responseData, cookieSession)
        } else {
            callback.onFailure2()
        }
    }

    internal interface ArrayCallback : FeedbackView {
        fun onResponse2(response: Array<SearchParams>?, cookieSession: String)
        fun onFailure2()
    }
}
