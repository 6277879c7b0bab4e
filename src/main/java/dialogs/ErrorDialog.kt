/*
 * Wraps the shared DialogSurface in a Compose Dialog, giving it one first-level button and an
 * empty header.
 */
package dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui3.ButtonProperties
import app.ui3.DialogSurface
import app.ui3.Tier

/**
 * A full-screen error dialog: [title], [message] and one button, [button], that calls [onRetry];
 * back or a tap outside calls [onDismiss].
 */
@Composable
fun ErrorDialog(
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    message: String,
    button: String,
    title: String
) {
    // Turning off usePlatformDefaultWidth removes the platform's width limit, so fillMaxSize can
    // make the white surface cover the whole window. onRetry does not close the dialog by itself;
    // it stays as long as the caller keeps composing it.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        DialogSurface(
            header = "",
            modifier = Modifier.fillMaxSize().background(Color.White),
            title = title,
            subtitle = message,
            buttonProperties = listOf(ButtonProperties(text = button, level = Tier.L1, onClick = onRetry))
        )
    }
}
