/*
 * Turns a finder response into calls on a SearchResultListener. A body with no redirect URL goes
 * to onSearchResults and one with a redirect URL goes to onRedirectResults. A null body or an
 * error goes to onSearchError. The error paths pass an empty session string.
 */
package app.network.response

import androidx.compose.runtime.internal.StabilityInferred
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import app.search.model.FinderResult
import com.vellarix.crfmobile.base.net.error.FailureType

@StabilityInferred(parameters = 0)
open class SearchResultCallback(private val callback: SearchResultListener) : ApiCallback<FinderResult>(
    FinderResult::class.java) {


    interface SearchResultListener : FeedbackView {
        fun onSearchResults(response: FinderResult, cookieSessionId: String)
        fun onRedirectResults(response: FinderResult, cookieSessionId: String)
        fun onSearchError(cookieSession: String)
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.onSearchError("")
    }

    override fun handleFailure(failureType: FailureType) {
        // A NO_CONNECTIVITY failure is dropped without telling the listener; any other failure
        // reports an error.
        if (failureType !== FailureType.NO_CONNECTIVITY) {
            callback.onSearchError("")
        }
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onSearchError("")
    }

    override fun handleSuccess(responseData: FinderResult?) {
        // The session cookie is read from the headers before the body is checked, so onSearchError
        // also receives it when the body is null.
        val headers = headers
        val sessionCookie = findSessionCookie(headers)
        if (responseData != null) {
            val redirectUrl = responseData.analytics?.redirection?.redirectUrl
            // Copies referenceId into skuId on each product before any listener sees the result.
            responseData.content.products.forEach { it.skuId = it.referenceId }
            if (redirectUrl.isNullOrEmpty())
                callback.onSearchResults(SearchResponseMapper.formatPriceFacets(responseData), sessionCookie)
            else
                callback.onRedirectResults(SearchResponseMapper.formatPriceFacets(responseData), sessionCookie)
        } else
            callback.onSearchError(sessionCookie)
    }
}
