/*
 * Wraps StatusCard for the savings section and passes every value through.
 */
package app.ui.savings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.balance.SelnoraStatus
import app.balance.StatusCard

/** The club balance card of the home's savings section. */
@Composable
fun SavingsCard(
    modifier: Modifier,
    amount: String,
    status: SelnoraStatus,
    availableUntil: String,
    onClick: () -> Unit,
) {
    // availableUntil becomes StatusCard's label. No other value is renamed or changed.
    StatusCard(
        modifier = modifier,
        amount = amount,
        status = status,
        label = availableUntil,
        onClick = onClick,
    )
}
