/*
 * Draws one tappable catalog entry as a full-width rounded row: a circular tinted badge holding a
 * chevron, followed by the component's name. Colors come from the theme's surface tint at two
 * opacities and its on-surface color, and the whole row reports taps to onClick with a ripple.
 */
package app.ui6

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.screens.MarcelCatalogComponent as CatalogComponent
import resources.DrawableRes2

@Composable
fun ServiceRow(
    component: CatalogComponent,
    onClick: () -> Unit,
) {
    // The row and the badge use the same tint at 0.12 and 0.2 opacity, so the badge reads darker
    // than the row behind it.
    val itemBackground = AppTheme.extendedColors.surfaceTint.copy(alpha = 0.12f)
    val itemIconBackground = AppTheme.extendedColors.surfaceTint.copy(alpha = 0.2f)
    val itemText = AppTheme.extendedColors.onSurface

    // The interaction source is remembered so it survives recomposition and press state is kept.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters here. clip comes before background and clickable, so both the fill
    // and the ripple are cut to the 16dp corners. clickable comes before padding, so the padded
    // area also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(color = itemBackground)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = 16.dp),
                onClick = { onClick() }
            )
            .padding(horizontal = AppTheme.spacing.dimen16, vertical = AppTheme.spacing.dimen12),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.dimen12)
    ) {
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(color = itemIconBackground),
            contentAlignment = Alignment.Center
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // announce only the name text.
            Icon(
                ImageVector.vectorResource(DrawableRes2.ic_chevron),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = itemText,
            )
        }

        // weight(1f) gives the text whatever width is left after the 36dp badge and the spacing.
        Text(
            text = component.name,
            modifier = Modifier.weight(1f),
            color = itemText,
            style = AppTheme.typography.body1.copy(fontWeight = FontWeight.Medium)
        )
    }
}
