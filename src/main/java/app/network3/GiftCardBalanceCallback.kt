/*
 * Turns the results of a gift card balance request into calls on a GiftCardBalanceListener. A
 * non-null body goes to onGiftCardBalanceReceived. Plain failures go to the FeedbackView's
 * showFailure. Detailed failures are sorted by the HTTP status of the inherited lastResponse.
 */
package app.network3

import app.coupon2.logMessage
import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardBalanceResponse
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardError

open class GiftCardBalanceCallback(private var callback: GiftCardBalanceListener) :
    ApiCallback<GiftCardBalanceResponse>(
    GiftCardBalanceResponse::class.java) {
    interface GiftCardBalanceListener : FeedbackView {
        fun onGiftCardBalanceReceived(response: GiftCardBalanceResponse)
        fun onGiftCardError(message: String)
    }

    /**
     * The errorCode is ignored, and the error is handled like any other plain failure.
     */
    override fun onError(errorCode: Int, failureType: FailureType) {
        handleFailure(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        logMessage("error()" + Gson().toJson(failureType))
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String,
    ) {
        logMessage("error()" + Gson().toJson(errorInformation))
        // A 400 body is parsed as a GiftCardError, and its message goes to onGiftCardError, or an
        // empty string if the message is null. A 500 falls back to the generic failure view. Any
        // other status, or a null lastResponse, calls nothing on the listener.
        when(lastResponse?.code()){
            400->{
                val giftCardError = gson.fromJson(errorInformation, GiftCardError::class.java)
                callback.onGiftCardError(giftCardError.message?:"")
            }
            500->callback.showFailure(failureType)

        }
    }

    /**
     * A null body reaches no listener method.
     */
    override fun handleSuccess(responseData: GiftCardBalanceResponse?) {
        responseData?.let {
            callback.onGiftCardBalanceReceived(it)
        }
    }
}
