/*
 * Shows a caller-supplied date string, unformatted, as a small rounded label centred horizontally
 * in a full-width row.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

@Composable
fun DateText(date: String, modifier: Modifier = Modifier) {

    // The caller's modifier is applied first and fillMaxWidth is appended, so the row always spans
    // the available width and Arrangement.Center places the label in the middle.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Surface is only as large as its padded text, so the rounded background hugs the date
        // rather than filling the row.
        Surface(
            shape = RoundedCornerShape(10.dp),
            color = AppColors.getColor49(),
        ) {
            // The padding sits inside the Surface, so the coloured background extends 8dp beyond
            // the text on every side.
            Text(
                text = date,
                modifier = Modifier.padding(8.dp),
                color = AppColors.getColor1(),
                style = AppTypography.getCaptionSmallBoldStyle()
            )
        }
    }
}
