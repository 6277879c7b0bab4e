/*
 * Turns the shared ApiCallback result for a gift-card validate request into calls on a
 * GiftCardValidateListener. It parses the reply as GiftCardAddResponse, as the add callback does.
 * Both failure paths end in onValidateError.
 */
package app.giftcard

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardAddResponse

open class GiftCardValidateCallback(
    private val callback: GiftCardValidateListener,
    isValidate: Boolean = false
) : ApiCallback<GiftCardAddResponse>(GiftCardAddResponse::class.java) {

    interface GiftCardValidateListener : FeedbackView {
        fun onValidateSuccess(response: GiftCardAddResponse?)
        fun onValidateError(message: String)
    }

    override fun handleFailure(failureType: FailureType) {
        // Without details, the failure type's enum constant name is the error text.
        callback.onValidateError(failureType.name)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        // The detailed path forwards errorInformation, so message does not reach the listener.
        callback.onValidateError(errorInformation)
    }

    override fun handleSuccess(responseData: GiftCardAddResponse?) {
        callback.onValidateSuccess(responseData)
    }
}
