/*
 * Renders one color entry as a horizontal row: a rounded swatch filled with the entry's color and
 * showing a bold "Aa" sample, beside a column with the entry's name, its hex value and, if one is
 * set, its usage note. Colors come from the entry or from AppTheme, and sizes are fixed inline.
 */
package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.MarcelColorInfo as ColorInfo
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette

@Composable
fun ColorInfoCard(colorInfo: ColorInfo) {
    Row(
        horizontalArrangement=Arrangement.spacedBy(AppTheme.spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ){
        // Clip comes before background so the fill has rounded corners. The border repeats the
        // same 10dp shape so its outline follows those corners, drawn in the theme outline color
        // at 40% alpha.
        Box(
            modifier = Modifier
                .size(52.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(colorInfo.color)
                .border(
                    width = 1.dp,
                    color = AppTheme.extendedColors.outline.copy(alpha = 0.4f),
                    shape = RoundedCornerShape(10.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The sample's text color comes from ColorPalette.contentColorFor, applied to the
            // swatch color, and not from the theme, so it changes with each entry's fill.
            Text(
                text = "Aa",
                color = ColorPalette.contentColorFor(colorInfo.color),
                style = MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }
        // weight(1f) gives this column all the width left after the 52dp swatch and the large
        // spacing gap, so long text stays within the row instead of pushing the swatch aside.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Text(
                text = colorInfo.name,
                color = AppTheme.extendedColors.primaryText,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = colorInfo.hexValue,
                color = AppTheme.extendedColors.accent,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            // An empty usage string adds no third line, so such an entry shows only its name and
            // hex value.
            if (colorInfo.usage.isNotEmpty()){
                Text(
                    text = colorInfo.usage,
                    color = AppTheme.extendedColors.primaryText.copy(alpha = 0.55f),
                    fontSize = 11.sp
                )
            }
        }
    }


}
