/*
 * Shows a full-screen white dialog with a title, subtitle, description, icon and two buttons: one
 * runs the dismiss callback, the other runs the go-home callback. The button texts and the title
 * default to string resources and may be null. The subtitle and description are always read from
 * resources.
 */
package dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui3.ButtonProperties
import app.ui3.DialogSurface
import app.ui3.Size2
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import resources.DrawableRes2

@Composable
fun GoToHomeDialog(
    onDismissRequest: () -> Unit,
    onGoToHome: () -> Unit,
    dismissText: String? = stringResource(ResourceIds.goToHomeDialogDismiss),
    goHomeText: String? = stringResource(ResourceIds.goToHomeDialogGoHome),
    title: String? = stringResource(ResourceIds.goToHomeDialogTitle),
    @DrawableRes icon: Int = DrawableRes2.goToHomeDialogIcon
) {
    // The empty lambda means back presses and outside taps do nothing, so the dialog closes only
    // when the caller reacts to one of the button callbacks.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DialogSurface(
                title = title,
                subtitle = stringResource(id = ResourceIds.goToHomeDialogSubtitle),
                description = stringResource(id = ResourceIds.goToHomeDialogDescription),
                buttons = listOf(
                    ButtonProperties(
                        text = dismissText.orEmpty(),
                        level = Tier.L1,
                        size = Size2.M,
                        onClick = onDismissRequest
                    ),
                    ButtonProperties(
                        text = goHomeText.orEmpty(),
                        level = Tier.L2,
                        size = Size2.M,
                        onClick = onGoToHome
                    )
                ),
                icon = icon
            )
        }
    }
}
