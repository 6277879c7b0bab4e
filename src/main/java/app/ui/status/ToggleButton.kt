/*
 * Draws a status icon in a sized box, with a small white circle holding a badge icon at its top
 * center. The outer icon is tinted through iconTint from isActive, full-strength blue when active
 * and faint when not, while the badge keeps its drawable's own colors. All sizes and the badge
 * offset come from the theme's spacing values.
 */
package app.ui.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.evverel.sfc.AppDrawables
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette

/**
 * contentDescription applies to the outer icon only; the badge icon gets null, so accessibility
 * services skip it.
 */
@Composable
fun StatusIndicator(
    isActive: Boolean,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    // TopCenter places the inner circle at the top middle of the box, and its offset then moves it
    // vertically by badgeOffset.
    Box(
        modifier = modifier.size(AppTheme.spacing.indicatorSize()),
        contentAlignment = Alignment.TopCenter
    ) {
        Icon(
            painter = painterResource(id = AppDrawables.statusIcon),
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize(),
            tint = iconTint(isActive)
        )

        // Inner circle
        Box(
            modifier = Modifier
                .offset(y = AppTheme.spacing.badgeOffset())
                .size(AppTheme.spacing.badgeSize())
                .background(ColorPalette.white, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Color.Unspecified leaves the badge drawable untinted.
            Icon(
                painter = painterResource(id = AppDrawables.badgeIcon),
                contentDescription = null,
                modifier = Modifier.size(AppTheme.spacing.badgeIconSize()),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Only alpha changes over the same palette blue: 1 when true and 0.14 when false, so an inactive
 * icon keeps its hue but lets most of the background show through.
 */
fun iconTint(isInsideStore: Boolean): Color {
     return ColorPalette.blue.copy(alpha = if (isInsideStore) 1f else 0.14f)
}
