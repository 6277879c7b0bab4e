/*
 * Shows an amount in an information sheet. The amount fills the description's format argument and
 * is also passed as the part to bold. Closing the sheet navigates back.
 */
package app.ui.quota

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.MovementListDirections

@Composable
fun AmountSheet(amount: String) {
    InfoBottomSheet(
        onCloseClicked = { navigateBack() },
        title = stringResource(ResourceIds.amountSheetTitle),
        description = stringResource(ResourceIds.amountSheetDescription, amount),
        // The amount is shown in bold inside the description.
        boldParts = listOf(amount)
    )
}

/**
 * Passed as the close callback, so navigation back happens only when the sheet is closed.
 */
private fun navigateBack() {
    MovementListDirections.navigateToBack()
}
