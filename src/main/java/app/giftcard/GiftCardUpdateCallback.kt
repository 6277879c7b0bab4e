/*
 * Turns the shared ApiCallback result for a favourite update into calls on a
 * GiftCardUpdateListener. Success passes the parsed GiftCardUpdateResponse through, possibly null.
 * Both failure paths end in onUpdateError.
 */
package app.giftcard

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardUpdateResponse

open class GiftCardUpdateCallback(
    private val callback: GiftCardUpdateListener
) : ApiCallback<GiftCardUpdateResponse>(GiftCardUpdateResponse::class.java) {

    interface GiftCardUpdateListener : FeedbackView {
        fun onUpdateSuccess(response: GiftCardUpdateResponse?)
        fun onUpdateError(message: String)
    }

    override fun handleFailure(failureType: FailureType) {
        // Without details, the failure type's enum constant name is the error text.
        callback.onUpdateError(failureType.name)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        // This path forwards message, whereas the add and validate callbacks forward
        // errorInformation.
        callback.onUpdateError(message)
    }

    override fun handleSuccess(responseData: GiftCardUpdateResponse?) {
        callback.onUpdateSuccess(responseData)
    }
}
