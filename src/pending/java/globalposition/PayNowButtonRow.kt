/*
 * Renders a top-aligned column for a CardLimit with a pay-now action: the limit's type as the
 * title, then the returned receipt from the LineOfCredit when one is present, then the spent and
 * available quantities, and finally a button. An instance is used as a composable RowScope lambda,
 * and its invoke runs this content in the caller's row scope. Clicking the button sends
 * PaymentIntent.PayNowClickedIntent through the sendIntent callback that the caller supplies.
 */
package globalposition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.model.CardLimit
import app.card2.LineOfCredit
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight

private class PayNowButtonRow(
    private val loanSummary: CardLimit,
    private val receipts: LineOfCredit,
    private val sendIntent: (PaymentIntent) -> Unit
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        scope.PayNowContent()
    }

    @Composable
    private fun RowScope.PayNowContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Loan title
            Text(
                text = loanSummary.type,
                modifier = Modifier.padding(bottom = 16.dp),
                color = AppColors.color4,
                style = AppTypography.subtitleStyle
            )
            // The receipt is read once and reused by both presence checks, so the returned amount
            // and the pay-now button are shown or left out together.
            val nextReceipt = receipts.returnedReceipt
            if (nextReceipt.isPresent()) {
                nextReceipt.get().displayReturnedAmount()
                // This gap follows the returned amount only when that amount is shown, so no extra
                // space sits above the quantities otherwise.
                spacerHeight(16)
            }

            // Paid and pending quantities
            PaidPendingQuantities(
                paidQuantity = loanSummary.spent,
                pendingQuantity = loanSummary.available,
                receiptDate = null,
                nextProgress = null,
                remainingPercentage = loanSummary.percent
            )

            // Pay now button
            if (nextReceipt.isPresent()) {
                spacerHeight(16)

                // The button is shown only with a returned receipt. Its click lambda only emits
                // the intent and leaves the handling to the owner of sendIntent.
                CustomButton(
                    properties = ButtonProperties(
                        text = "Pagar ahora",
                        level = Tier.L1,
                        onClick = { sendIntent(PaymentIntent.PayNowClickedIntent) }
                    )
                )
            }
        }
    }
}
