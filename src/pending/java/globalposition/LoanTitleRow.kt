/*
 * Renders a loan's title row. An instance acts as a composable RowScope lambda whose invoke calls
 * a private composable that shows one styled Text.
 */
package globalposition

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.billing.model.PaymentSummary
import app.theme2.AppColors
import app.theme2.AppTypography

private class LoanTitleRow(
    private val loanSummary: PaymentSummary
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        scope.LoanTitleContent()
    }

    @Composable
    private fun RowScope.LoanTitleContent() {
        // The label uses netAmount's string form, so a value that prints as 1500 gives the text
        // "Préstamo 1500".
        Text(
            text = "Préstamo ${loanSummary.netAmount}",
            color = AppColors.color4,
            style = AppTypography.subtitleStyle
        )
    }
}
