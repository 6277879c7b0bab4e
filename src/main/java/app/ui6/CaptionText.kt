/*
 * Renders a caption-styled label; the invoke operator forwards to captionText, so the object can
 * be called like a function.
 */
package app.ui6

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import app.theme.AppTheme

object CaptionText {
    // The previews call it as CaptionText(text).
    @Composable
    operator fun invoke(text: String) = captionText(text)

    @Composable
    fun captionText(label: String) {
        // The 0.55 alpha mutes the foreground colour so the caption reads as secondary text.
        Text(
            text = label,
            color = AppTheme.extendedColors.foreground().copy(alpha = 0.55f),
            style = AppTheme.typography.caption
        )
    }
}
