/*
 * Shows an info bottom sheet with a title, a body and one button of level L2, all texts read from
 * string resources during composition.
 */
package app.ui.quota

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui3.ButtonProperties
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.MovementDetailDirections
import com.evverel.sfc.navigation.MovementListDirections

@Composable
fun MovementDetailScreen() {
    // Closing goes back through the detail directions, while the button leaves through the list
    // directions to the period change screen.
    InfoBottomSheet(
        onCloseClicked = { MovementDetailDirections.navigateToBack() },
        title = stringResource(ResourceIds.movementDetailTitle),
        description = stringResource(ResourceIds.movementDetailBody),
        buttons = listOf(
            ButtonProperties(
                text = stringResource(ResourceIds.movementDetailButton),
                level = Tier.L2,
                onClick = { MovementListDirections.navigateToPeriodChangeScreen() },
            )
        ),
    )
}
