/*
 * Draws loading placeholders. ShimmerBox paints its modifier's area with shimmerBrush inside a
 * rounded shape using the theme corner size, and ShimmerLine is a ShimmerBox sized to the theme
 * box size. When animated, shimmerBrush drives an infinite transition that moves a vertical
 * gradient's end point from 0 to targetValue every 1500 ms, restarting each cycle; otherwise it
 * returns a flat white brush.
 */
package shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

@Composable
fun ShimmerBox(
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier.background(
        brush = shimmerBrush(),
        shape = RoundedCornerShape(AppTheme.spacing.cornerSize)
    )
)

@Composable
fun ShimmerLine(
    modifier: Modifier = Modifier
) = ShimmerBox(
    modifier = modifier.size(AppTheme.spacing.boxSize)
)

@Composable
fun shimmerBrush(
    animated: Boolean = true,
    targetValue: Float = 5000f,
    baseColor: Color = Color(0x66D9D9D9)
) = if (animated) {
    // copy replaces the base colour's own alpha rather than scaling it, giving a fainter band
    // between two brighter ends.
    val shimmerColors = listOf(
        baseColor.copy(alpha = 0.6f),
        baseColor.copy(alpha = 0.2f),
        baseColor.copy(alpha = 0.6f)
    )

    // Reading translateAnimation.value during composition makes the brush rebuild on every
    // animation frame.
    val transition = rememberInfiniteTransition(label = "")
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )

    // With the default clamp mode, pixels below the moving end take the last colour; halfway
    // through a cycle the end sits at y = 2500.
    Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(
            x = 0.0f,
            y = translateAnimation.value
        )
    )
} else Brush.linearGradient(
    colors = listOf(Color.White, Color.White),
    start = Offset.Zero,
    end = Offset.Zero
)
