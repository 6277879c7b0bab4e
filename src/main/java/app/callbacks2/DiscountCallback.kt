package app.callbacks2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * Outcome of a coupon or discount change on the checkout: success only says it was applied (the
 * caller reloads the cart), failures go to the view's feedback.
 */
class DiscountCallback(private val callback: DiscountCallbackListener) : ApiCallback<Any>(Any::class.java) {

    interface DiscountCallbackListener : FeedbackView {
        fun onDiscountApplied()
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: Any?) {
        callback.onDiscountApplied()
    }
}
