/*
 * Draws a full-width folder row whose background depends on selected: ColorPalette.forest when
 * true, the theme background otherwise. Inside sits a pill filled with the accent color at 10%
 * alpha, holding a folder icon and the title, both tinted with the accent.
 */
package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette

@Composable
fun FolderBadge(selected:Boolean,title:String) {
    // Only the outer strip uses this color. The pill and its contents look the same whatever
    // selected is.
    val forestColor=if (selected) ColorPalette.forest else AppTheme.colors.background
    val accent=AppTheme.extendedColors.accent

    // fillMaxWidth makes the selection fill span the whole available width, not just the pill. The
    // padding here is vertical only, so the pill starts at the row's left edge.
    Row(
        modifier = Modifier.fillMaxWidth().background(forestColor).padding(vertical = AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ){
        // Clip precedes background so the faint fill takes the 50dp rounded shape. Padding comes
        // after both, so the spacing lies inside the pill.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(50.dp))
                .background(accent.copy(alpha = 0.1f))
                .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.medium),

            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative for accessibility, leaving
            // the title text to describe the badge. The end padding keeps the icon apart from the
            // text.
            Icon(
                imageVector = Icons.Filled.Folder,
                contentDescription = null,
                modifier = Modifier
                    .padding(end=AppTheme.spacing.medium)
                    .size(14.dp),
                tint = accent
            )

            Text(
                text = title,
                color = accent,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
}
}
