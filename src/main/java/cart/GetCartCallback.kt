/*
 * Forwards the result of a cart fetch to a GetCartListener without changing any product. A success
 * delivers the parsed cart together with the session value read from the headers. Each failure
 * path ends in onCartFailure.
 */
package cart

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.cart.GetCartResponse

open class GetCartCallback(private val callback: GetCartListener) :
    ApiCallback<GetCartResponse>(GetCartResponse::class.java) {

    interface GetCartListener : FeedbackView {
        fun onCartLoaded(cartResponse: GetCartResponse?, sessionId: String)
        fun onCartFailure(message: String?)
    }

    /**
     * As in DeleteProductCallback, the error code is discarded and onCartFailure receives null.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onCartFailure(null)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onCartFailure(message)
    }

    /**
     * A null body is passed on unchanged, so onCartLoaded can receive no cart.
     */
    override fun handleSuccess(responseData: GetCartResponse?) {
        val sessionId =
            findSessionCookie(headers)

        callback.onCartLoaded(
            cartResponse = responseData,
            sessionId = sessionId
        )
    }
}
