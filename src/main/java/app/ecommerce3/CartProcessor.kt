/*
 * Maps the result of a cart request onto a CartCallback. A non-null body is delivered with the
 * session id read from the response headers. Every failure route, including a null body, ends in
 * onCartFailed. Only handleDetailedFailure passes a message; onError delegates to handleFailure,
 * which passes null.
 */
package app.ecommerce3

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.cart.GetCartResponse

open class CartProcessor (
    private val callback: CartCallback
) : ApiCallback<GetCartResponse>(GetCartResponse::class.java) {

    interface CartCallback : FeedbackView {

        fun onCartLoaded(cart: GetCartResponse, sessionId: String)
        fun onCartFailed(message: String?)
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onCartFailed(null)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onCartFailed(message)
    }

    override fun handleSuccess(responseData: GetCartResponse?) {
        val sessionId = findSessionCookie(headers)
        // Null body is reported as a failure with a null message.
        if (responseData == null) {
            callback.onCartFailed(null)
            return
        }
        callback.onCartLoaded(responseData, sessionId)
    }
}
