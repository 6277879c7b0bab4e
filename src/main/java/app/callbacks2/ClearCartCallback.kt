package app.callbacks2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * Emptying the cart: success tells the listener the cart is cleared, any failure reports its type.
 */
class ClearCartCallback(private val callback: ClearCartListener) : ApiCallback<Any>(Any::class.java) {

    interface ClearCartListener : FeedbackView {
        fun onCartCleared()
        fun onCartFailed(failureType: FailureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onCartFailed(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onCartFailed(failureType)
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onCartCleared()
    }
}
