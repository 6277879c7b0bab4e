/*
 * Turns the refund transaction's API result into Callback calls: plain failures go to showFailure
 * with their type, detailed ones to showMessage with the server's text, and a body to
 * onTransactionId and onQrInfo.
 */
package refund

import app.feedback.FeedbackView
import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CPayTransactionId

/**
 * Answer of a refund transaction: its QR text (shown at the till) and the transaction's id.
 */
class RefundProcessor(
    private val callback: Callback
) : ApiCallback<CPayTransactionId>(CPayTransactionId::class.java) {

    interface Callback : FeedbackView {
        fun onQrInfo(info: String?)
        fun onTransactionId(transactionId: String?)
    }

    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.showFailure(failureType)
    }

    /**
     * Only the message is shown; failureType and errorInformation are dropped.
     */
    override fun onDetailedError(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.showFailure(failureType)
    }

    override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
        callback.showMessage(message)
    }

    override fun handleSuccess(responseData: CPayTransactionId?) {
        // A null body calls nothing at all; otherwise the id is delivered before the QR text, and
        // either may be null.
        responseData?.let {
            callback.onTransactionId(it.idTrx)
            callback.onQrInfo(it.qrText)
        }
    }
}
