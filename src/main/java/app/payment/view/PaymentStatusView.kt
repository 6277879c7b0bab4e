/*
 * Lists the calls the send-amount screen accepts, from progress, state steps and the amount shown
 * to the receipt or error code at the end.
 */
package app.payment.view

import app.base.BaseView

/** The send-amount screen: form state, chosen amount and the transfer's outcome. */
interface PaymentStatusView : BaseView {
    fun showTransferReceipt(
        amount: Double,
        phoneNumber: String,
        profileId: String,
        chequeNumber: String,
        transactionID: String,
        amountType: String
    )
    fun showProgress(progress: Int)
    fun showPaymentState(state: Int)
    fun showStatusStep(state: Int)
    fun setProcessing(status: Boolean)
    fun showErrorCode(koCode: String?)
    fun showAmount(amount: String, showAllDigit: Boolean)
}
