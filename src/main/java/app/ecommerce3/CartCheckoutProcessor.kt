/*
 * Maps the result of a cart checkout request onto a CartCheckoutCallback. Both failure handlers
 * and handleSuccess first check whether the last HTTP response had status 206 (partial content).
 * If it did, they call handlePartialContent before the main callback, so a 206 is reported
 * together with either a failure or a loaded cart. onError reuses handleFailure. On success the
 * session cookie is read from the response headers before the body is checked.
 */
package app.ecommerce3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import java.net.HttpURLConnection

open class CartCheckoutProcessor (
    private val callback: CartCheckoutCallback
) : ApiCallback<GetCartCheckoutResponse>(GetCartCheckoutResponse::class.java) {

    interface CartCheckoutCallback : FeedbackView {

        fun onCartCheckoutLoaded(cart: GetCartCheckoutResponse, sessionId: String)
        fun onCartCheckoutFailed(message: String?)
        fun handlePartialContent()
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        // If lastResponse is null, the safe call yields null, the comparison is false and the
        // partial-content call is skipped.
        if (lastResponse?.code() == HttpURLConnection.HTTP_PARTIAL) {
            callback.handlePartialContent()
        }
        callback.onCartCheckoutFailed(null)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        if (lastResponse?.code() == HttpURLConnection.HTTP_PARTIAL) {
            callback.handlePartialContent()
        }
        callback.onCartCheckoutFailed(message)
    }

    override fun handleSuccess(responseData: GetCartCheckoutResponse?) {
        if (lastResponse?.code() == HttpURLConnection.HTTP_PARTIAL) {
            callback.handlePartialContent()
        }

        // The session id is read even when the body turns out to be null and is then unused.
        val sessionId = findSessionCookie(headers)
        // A null body is reported through onCartCheckoutFailed.
        if (responseData == null) {
            callback.onCartCheckoutFailed(null)
            return
        }
        callback.onCartCheckoutLoaded(responseData, sessionId)
    }
}
