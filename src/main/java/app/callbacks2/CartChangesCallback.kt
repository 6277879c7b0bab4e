package app.callbacks2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.CartChanges

/**
 * Setting the cart's sale point answers what changed in the cart (products removed, prices and
 * units updated); a refusal gives its message, an empty one when there is none.
 */
class CartChangesCallback(private val callback: CartChangesListener) : ApiCallback<CartChanges>(CartChanges::class.java) {

    interface CartChangesListener : FeedbackView {
        fun onCartChanges(cartChanges: CartChanges?)
        fun onCartError(message: String)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onCartError("")
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onCartError(message)
    }

    override fun handleSuccess(responseData: CartChanges?) {
        callback.onCartChanges(responseData)
    }
}
