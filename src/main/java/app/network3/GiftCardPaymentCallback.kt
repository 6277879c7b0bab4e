/*
 * Routes the results of a gift card payment request to a GiftCardPaymentListener, with the body
 * read as an untyped Any. The flow matches the balance callback: successes reach
 * onGiftCardPaymentSuccess, plain failures reach showFailure, and detailed failures are split by
 * the HTTP status of the inherited lastResponse.
 */
package app.network3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardError

open class GiftCardPaymentCallback(private var callback: GiftCardPaymentListener) :
    ApiCallback<Any>(
    Any::class.java) {
    interface GiftCardPaymentListener : FeedbackView {
        fun onGiftCardPaymentSuccess(response: Any)
        fun onPaymentErrorMessage(message: String)
    }

    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        logMessage("error()" + Gson().toJson(errorInformation))
        // Only 400 and 500 are handled here. A 400 body is read as a GiftCardError, and its
        // message, or an empty string if null, goes to onPaymentErrorMessage. Other statuses
        // produce no listener call.
        when(lastResponse?.code()){
            400->{
                val giftCardError = gson.fromJson(errorInformation, GiftCardError::class.java)
                callback.onPaymentErrorMessage(giftCardError.message?:"")
            }
            500->callback.showFailure(failureType)

        }
    }

    override fun handleSuccess(responseData: Any?) {
        responseData?.let {
            callback.onGiftCardPaymentSuccess(it)
        }
    }
}
