/*
 * Draws a clickable box, 200 dp wide, with a themed fill, a 1 dp border and centered caption text
 * of up to three lines.
 */
package app.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

@Composable
fun BorderedButton(
    message: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp)
) {
    // The clip comes before the background, border and clickable, so the fill, the outline and the
    // click ripple all stay inside the same rounded shape.
    Box(
        modifier = modifier
            .width(200.dp)
            .clip(shape)
            .background(AppColors.color39)
            .border(
                BorderStroke(1.dp, AppColors.color1),
                shape
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The padding sits on the text, inside the border, and any text past three lines is cut
        // off.
        Text(message, modifier = Modifier.padding(12.dp), color = AppColors.color1, maxLines = 3, style = AppTypography.captionSmallStyle)
    }
}
