/*
 * Draws a pill-shaped chip with a small Apps icon followed by the given title. The icon tint and
 * the text use the full foreground colour, while the fill is that colour at 10% alpha, so the chip
 * follows the theme. invoke forwards to titleChip.
 */
package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.theme.AppTheme

object TitleChip {
    // The previews call it as TitleChip(title).
    @Composable
    operator fun invoke(title: String) = titleChip(title)

    @Composable
    fun titleChip(
        title: String
    ) {
        val backgroundColor = AppTheme.extendedColors.foreground().copy(alpha = 0.1f)
        val contentColor = AppTheme.extendedColors.foreground()

        // The 50dp radius is clamped to half the chip's height, so the ends become fully round for
        // any chip under 100dp tall.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(50.dp))
                .background(backgroundColor)
                .padding(
                    horizontal = AppTheme.spacing.medium(),
                    vertical = AppTheme.spacing.small()
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription leaves the icon out of accessibility, so screen readers
            // announce only the title. The padding on the icon's end creates the small gap before
            // the text.
            Icon(
                imageVector = Icons.Default.Apps,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = AppTheme.spacing.small())
                    .size(14.dp),
                tint = contentColor
            )

            Text(
                text = title,
                color = contentColor,
                style = AppTheme.typography.button
            )
        }
    }
}
