/*
 * Shows a sheet that asks the user to continue or to exit without saving. Continue is the primary
 * button, exit is the secondary one, and dismissing the sheet goes to its own callback.
 */
package app.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui3.ButtonProperties
import app.ui3.Sheet
import app.ui3.Tier
import com.evverel.sfc.ResourceIds

/**
 * It only wires callbacks: the caller decides what each choice does and must stop composing this
 * to hide the sheet.
 */
@Composable
fun showExitConfirmation(onContinue: () -> Unit, onExitWithoutSaving: () -> Unit, onClose: () -> Unit) {
    Sheet(
        titleContent = CardSheetComposables.TitleRowContent(),
        buttons = listOf(
            ButtonProperties(
                text = stringResource(ResourceIds.continueLabel),
                level = Tier.L1,
                onClick = onContinue
            ),
            ButtonProperties(
                text = stringResource(ResourceIds.exitWithoutSavingLabel),
                level = Tier.L2,
                onClick = onExitWithoutSaving
            ),
        ),
        onDismiss = onClose,
        columnContent = CardSheetComposables.ColumnContent(),
    )
}
