/*
 * Draws a small round count badge holding the given text, white on the theme's secondary color
 * with a white outline. It must be called with an AnimatedVisibilityScope receiver, so it can only
 * be placed inside animated-visibility content.
 */
package app.screens2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

class CountBadge(private val text: String) {

    @Composable
    fun AnimatedVisibilityScope.drawBadge() {
        // The order of the modifiers matters. The badge is shifted 10dp left and 5dp down from
        // where it is laid out. The minimum size keeps a one-digit badge at least badgeSize
        // square, so it stays a circle, while longer text widens it into a pill. Clipping comes
        // before the background so the fill is rounded, the border is drawn over the fill, and the
        // padding comes last so it sits inside the border.
        Box(
            modifier = Modifier
                .offset(x = (-10).dp, y = 5.dp)
                .sizeIn(minWidth = AppTheme.spacing.badgeSize, minHeight = AppTheme.spacing.badgeSize)
                .clip(CircleShape)
                .background(AppTheme.colors.secondary)
                .border(width = 1.dp, color = Color.White, shape = CircleShape)
                .padding(
                    horizontal = AppTheme.spacing.badgePaddingHorizontal,
                    vertical = AppTheme.spacing.badgePaddingVertical
                ),
            contentAlignment = Alignment.Center
        ) {
            // Turning off font padding keeps the tiny 9sp bold text truly centred, without extra
            // space above and below the glyphs.
            Text(
                text = text,
                color = Color.White,
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
    }

}
