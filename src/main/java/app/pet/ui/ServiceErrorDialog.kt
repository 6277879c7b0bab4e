/*
 * Shows a service error dialog with a single retry button. Pressing that button or the system back
 * key both call onRetry.
 */
package app.pet.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vellarix.crfmobile.R
import app.ui3.ButtonProperties
import app.ui3.DialogSurface
import app.ui3.Size2
import app.ui3.Tier

@Composable
fun ServiceErrorDialog(onRetry: () -> Unit = {}) {
    val title = stringResource(R.string.pets_club_service_error_title)
    val actions = listOf(
            ButtonProperties(
                    text = stringResource(R.string.pets_club_service_error_button),
                    level = Tier.L1,
                    size = Size2.M,
                    onClick = onRetry
            )
    )

    DialogSurface(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 0.dp),
            header = title,
            buttonProperties = actions
    )

    // The handler is always enabled. While this composable is in composition, back presses go to
    // onRetry instead of closing the screen.
    BackHandler(true, onRetry)
}
