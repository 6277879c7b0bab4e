/*
 * Shows a Sheet whose single L2 button finishes the hosting Activity. Back navigation calls
 * FirstFinancialPermissionDirections.navigateToBack(), and both contents come from
 * PermissionScreenContent.
 */
package app.sheet

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui3.ButtonProperties
import app.ui3.Sheet
import app.ui3.Tier
import com.evverel.sfc.R
import com.evverel.sfc.navigation.FirstFinancialPermissionDirections

@Composable
fun PermissionScreen() {
    // Requires the composition's context to be an Activity; any other context makes this cast
    // throw.
    val activity = LocalContext.current as Activity
    Sheet(
        buttonsList = listOf(
            ButtonProperties(
                text = stringResource(R.string.permission_finish_button),
                tier = Tier.L2,
                onClick = { activity.finish() }
            )
        ),
        navigateBack = { FirstFinancialPermissionDirections.navigateToBack() },
        content = PermissionScreenContent.sheetContent,
        closeContent = PermissionScreenContent.closeContent
    )
}
