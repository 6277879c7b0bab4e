/*
 * Displays a full-screen dialog with a loading indicator above an optional title and message.
 * MessageDialog builds the dialog and a centred column, then passes control through
 * ShowMessageContent to MessageContent, which stacks the loader, an 8 spacer and the texts.
 * Dismiss requests reach a no-op handler, so the dialog stays until the caller stops composing it.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme2.AppColors
import app.ui3.LoadingScreen.LoadingIndicator
import app.ui3.Spacers as SpacingUtils
import app.theme2.AppTypography

@Composable
fun MessageDialog(
    transparentBackground: Boolean = false,
    title: String? = "",
    message: String? = ""
) {
    Dialog(
        onDismissRequest = ::onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = if (transparentBackground) Modifier.fillMaxSize() else Modifier.fillMaxSize().background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ShowMessageContent(title, message)
        }
    }
}

// Dismiss requests are ignored.
private fun onDismiss() {
}

@Composable
private fun MessageLoader() {
    LoadingIndicator()
}

@Composable
private fun MessageContent(
    title: String?, message: String?
) {
    MessageLoader()
    SpacingUtils.spacerHeight(8)
    MessageTexts(title, message)
}


@Composable
private fun MessageTexts(title: String?, message: String?) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Null and empty titles are both skipped, yet the 20 spacer is still added, so the message
        // keeps that gap above it.
        title?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, color = AppColors.color20, style = AppTypography.headingStyle)
        }
        SpacingUtils.spacerHeight(20)
        message?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it,
                color = AppColors.color20,
                textAlign = TextAlign.Center,
                style = AppTypography.regularStyle16
            )
        }
    }
}

/**
 * Public entry to the same loader and texts without the dialog wrapper.
 */
@Composable
fun ShowMessageContent(title: String?, message: String?) {
    MessageContent(title, message)
}
