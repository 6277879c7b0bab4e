/*
 * Handles the response to a delete request. On success it clears the product's cart quantity and
 * cut and reports the session value from the headers. Every failure reaches onDeleteFailure, with
 * the server message or null.
 */
package cart

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.ecommerce.model.ProductItem

open class DeleteProductCallback(private val product: ProductItem, private val callback: DeleteProductListener)
    : ApiCallback<Any?>(Any::class.java) {

    interface DeleteProductListener : FeedbackView {
        fun onDeleteSuccess(product: ProductItem, sessionId: String)
        fun onDeleteFailure(product: ProductItem, message: String?)
    }


    /**
     * The error code is dropped, and the listener gets a null message.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onDeleteFailure(product, null)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onDeleteFailure(product, message)
    }

    /**
     * The response body is ignored; reaching this method is the only success signal.
     */
    override fun handleSuccess(responseData: Any?) {
        val sessionId =
            findSessionCookie(headers!!)

        // Reset before notifying, so the listener already sees the product as out of the cart.
        product.apply {
            addedToCart = 0
            typeOfCut = ""
        }

        callback.onDeleteSuccess(product, sessionId)
    }
}
