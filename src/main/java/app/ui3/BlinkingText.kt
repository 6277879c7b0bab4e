/*
 * Shows text whose opacity pulses endlessly between full and 30 percent, driven by an infinite
 * transition that is remembered across recompositions.
 */
package app.ui3

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import app.theme2.AppTypography

@Composable
fun BlinkingText(
    text: String,
    modifier: Modifier = Modifier,
    durationMillis: Int = 1000,
    style: TextStyle = AppTypography.bodySmallStyle
) {
    val infinite = rememberInfiniteTransition(label = "blink")
    // Animates alpha from 1 to 0.3 over durationMillis, then back in reverse, so one full blink
    // cycle takes twice durationMillis, which is 2000 ms by default.
    val alpha by infinite.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The alpha is added after the caller's modifier, so it fades whatever that chain draws.
    Text(text = text, modifier = modifier.alpha(alpha), style = style)
}
