/*
 * Renders the consent sheet with its fixed row and column content and a single button that
 * finishes the hosting activity. Closing the sheet navigates back instead of finishing the
 * activity.
 */
package app.consent.state

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.FirstFinancialPermissionDirections
import app.ui3.ButtonProperties
import app.ui3.Sheet
import app.ui3.Tier

@Composable
fun FirstFinancialPermissionContent() {
    // The cast throws if the composition's context is not an Activity.
    val activity = LocalContext.current as Activity

    val buttons = listOf(
        ButtonProperties(
            text = stringResource(ResourceIds.closeAppLabel),
            level = Tier.Level2,
            onClick = { activity.finish() }
        )
    )

    Sheet(
        onClose = ::navigateBack,
        rowContent = SheetContents.rowContent,
        columnContent = SheetContents.columnContent,
        buttons = buttons
    )
}

/**
 * Wrapped in a function so the sheet's close callback can take it as a function reference.
 */
private fun navigateBack() {
    FirstFinancialPermissionDirections.navigateToBack()
}
