/*
 * Turns the shared ApiCallback result for a gift-card delete request into calls on a
 * GiftCardDeleteListener. Both failure paths end in onDeleteError.
 */
package app.giftcard

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardDeleteResponse

open class GiftCardDeleteCallback(
    private val callback: GiftCardDeleteListener
) : ApiCallback<GiftCardDeleteResponse>(GiftCardDeleteResponse::class.java) {

    interface GiftCardDeleteListener: FeedbackView {
        fun onDeleteSuccess()
        fun onDeleteError(message: String)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onDeleteError(failureType.name)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        // Here message and errorInformation are dropped, and only the failure type name reaches
        // the listener.
        callback.onDeleteError(failureType.name)
    }

    /**
     * The parsed response is ignored, and onDeleteSuccess receives nothing.
     */
    override fun handleSuccess(responseData: GiftCardDeleteResponse?) {
        callback.onDeleteSuccess()
    }
}
