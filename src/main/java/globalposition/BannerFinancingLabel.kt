/*
 * Shows one financing label in a row, built from the payment summary's net amount and drawn in the
 * theme's subtitle style and color.
 */
package globalposition

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.billing.model.PaymentSummary
import app.theme2.AppColors
import app.theme2.AppTypography

class BannerFinancingLabel(private val summary: PaymentSummary) {
    @Composable
    fun RowScope.Content() {
        // String concatenation uses the net amount's toString, so no currency or number formatting
        // happens here.
        val financingLabel = "Financiación " + summary.netAmount
        Text(
            text = financingLabel,
            color = AppColors.color4,
            style = AppTypography.subtitleStyle
        )
    }
}
