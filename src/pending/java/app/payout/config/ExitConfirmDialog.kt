/*
 * Shows a bottom sheet that asks the user whether to carry on or leave without saving. Each button
 * runs its own callback, and dismissing the sheet runs onClose.
 */
package app.payout.config

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui3.ButtonLevel.Level1
import app.ui3.ButtonLevel.Level2
import app.ui3.ButtonProperties
import app.ui3.Sheet
import com.evverel.sfc.ResourceIds

@Composable
fun showExitDialog(
    onContinue: () -> Unit,
    onExitWithoutSaving: () -> Unit,
    onClose: () -> Unit
) {
    Sheet(
        rowContent = rowContentLambda,
        buttonContent = listOf(
            ButtonProperties(text = stringResource(ResourceIds.continueLabel), style = Level1, action = onContinue),
            ButtonProperties(text = stringResource(ResourceIds.exitWithoutSavingLabel), style = Level2, action = onExitWithoutSaving)
        ),
        onClose = onClose,
        columnContent = columnContentLambda
    )
}
