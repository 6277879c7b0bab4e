/*
 * Shows a payment summary's paid and pending figures in a row by passing its amounts, next receipt
 * date, payment rate and percent unchanged to PaidPendingQuantities.
 */
package globalposition

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.billing.model.PaymentSummary

class BannerDetailsContent(private val summary: PaymentSummary) {
    @Composable
    fun RowScope.Content() {
        PaidPendingQuantities(
            pagado = summary.paidAmount,
            porPagar = summary.pendingAmount,
            fechaEstimadoRecibo = summary.nextReceiptDate,
            paymentRate = summary.paymentRate,
            percent = summary.percent
        )
    }
}
