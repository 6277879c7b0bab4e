/*
 * Adds a payment summary, given as amount and text, and a result display.
 */
package ui.contract

interface PaymentView : ConsentView {
    fun showPaymentSummary(amount: String, text: String)
    fun showResult()
}
