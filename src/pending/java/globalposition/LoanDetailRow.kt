/*
 * Renders a loan's detail row. An instance serves as a composable RowScope lambda, and its invoke
 * runs the private content inside the caller's row scope.
 */
package globalposition

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.billing.model.PaymentSummary

private class LoanDetailRow(
    private val loanSummary: PaymentSummary
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        scope.LoanDetailContent()
    }

    @Composable
    private fun RowScope.LoanDetailContent() {
        // Summary fields map to parameters with different names: paymentRate feeds nextProgress,
        // and percent feeds remainingPercentage.
        PaidPendingQuantities(
            paidQuantity = loanSummary.paidAmount,
            pendingQuantity = loanSummary.pendingAmount,
            receiptDate =loanSummary.nextReceiptDate,
            nextProgress =loanSummary.paymentRate,
            remainingPercentage = loanSummary.percent
        )
    }
}
