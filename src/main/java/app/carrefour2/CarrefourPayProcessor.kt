/*
 * Turns the CPay transaction response into UI feedback for a Callback2 view. The class extends
 * ApiCallback typed to CPayTransactionId and overrides its error, failure and success hooks. It is
 * also typed as a retrofit Callback<String>, so it can be handed to
 * CarrefourPayCall.submitPayment. Failures go to showFailure or showMessage, and success hands the
 * QR text to the view.
 */
package app.carrefour2

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CPayTransactionId
import retrofit2.Callback

/**
 * Callback processor for CPay transaction response.
 */
open class CarrefourPayProcessor(
    private val callback: Callback2
) : ApiCallback<CPayTransactionId>(CPayTransactionId::class.java),
    Callback<String> {

    /**
     * Besides FeedbackView's failure and message hooks, the view must both display and keep the QR
     * text.
     */
    interface Callback2 : FeedbackView {
        fun showQrCode(qrInfo: String?)
        fun storeQrText(qrInfo: String?)
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun onDetailedError(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    /**
     * A null response leaves the view untouched. Otherwise showQrCode runs before storeQrText,
     * both with the same qrText, which may itself be null.
     */
    override fun handleSuccess(responseData: CPayTransactionId?) {
        responseData?.let {
            callback.showQrCode(it.qrText)
            callback.storeQrText(it.qrText)
        }
    }
}
