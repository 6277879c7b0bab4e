/*
 * Turns the shared ApiCallback result for a gift-card add request into calls on a
 * GiftCardAddListener. Success passes the parsed GiftCardAddResponse through, possibly null. Both
 * failure paths end in onAddError with a string.
 */
package app.giftcard

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardAddResponse

open class GiftCardAddCallback(
    private val callback: GiftCardAddListener
) : ApiCallback<GiftCardAddResponse>(GiftCardAddResponse::class.java) {

    interface GiftCardAddListener : FeedbackView {
        fun onAddSuccess(response: GiftCardAddResponse?)
        fun onAddError(message: String)
    }

    /**
     * Without details, the failure type's enum constant name is the error text.
     */
    override fun handleFailure(failureType: FailureType) {
        callback.onAddError(failureType.name)
    }

    /**
     * The detailed path forwards errorInformation, not message, as the error text.
     */
    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.onAddError(errorInformation)
    }

    override fun handleSuccess(responseData: GiftCardAddResponse?) {
        callback.onAddSuccess(responseData)
    }
}
