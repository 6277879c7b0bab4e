/*
 * Lays out one labelled line of text, with the label in label style and the value in body style
 * beside it, both dark grey, under a medium top gap.
 */
package app.mall.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette

@Composable
fun drawInfoRow(
    label: String,
    value: String,
) {
    Row(
        modifier = Modifier.padding(top = AppTheme.spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier,
            text = "$label ",
            color = ColorPalette.getDarkGrey(),
            style = AppTheme.extendedTypography.label()
        )
        // Weight 1f gives the value all the width left after the label, so a long value wraps
        // within that space.
        Text(
            modifier = Modifier.weight(1f),
            text = value,
            color = ColorPalette.getDarkGrey(),
            style = AppTheme.extendedTypography.body()
        )
    }
}
