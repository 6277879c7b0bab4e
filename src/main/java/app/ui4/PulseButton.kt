/*
 * Draws a round, clickable 56dp button over a larger pulsing halo. A single Animatable alpha,
 * started once by LaunchedEffect, fades between 1 and 0 and is read on every halo draw, so the
 * halo pulses without recomposing the button. drawRadialGradient scales its gradient colours by
 * that alpha. The Surface carries the click ripple, accessibility semantics and the image.
 */
package app.ui4

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.theme2.AppColors

import resources.DrawableIds
import app.resourceids.StringIds

@Composable
fun PulseButton(
    onClick: () -> Unit,
    imageUrl: String? = null,
    modifier: Modifier = Modifier
) {
    // Starts fully visible at 1 and is the only value drawRadialGradient receives, so it sets how
    // strong the halo is.
    val alphaAnim = remember { Animatable(1f) }

    // Keyed on Unit, so it runs once while the button stays in composition: ten one-second legs in
    // Reverse mode alternate between fading out and fading back in, about ten seconds in all, and
    // then the pulse stops.
    LaunchedEffect(Unit) {
        alphaAnim.animateTo(
            targetValue = 0f,
            animationSpec = repeatable(
                iterations = 10,
                animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    val interactionSource = remember { MutableInteractionSource() }
    val rippleIndication = ripple(bounded = false)
    val buttonLabel = stringResource(StringIds.buttonLabel)

    Box(contentAlignment = Alignment.Center) {
        // The 80dp canvas sits behind the centred 56dp surface, leaving 12dp of halo on each side.
        // It reads alphaAnim.value inside the draw lambda, so each animation frame triggers only a
        // redraw.
        Canvas(modifier = Modifier.size(80.dp)) {
            drawRadialGradient(this, alphaAnim.value)
        }

        Surface(
            modifier = modifier
                .size(56.dp)
                .clip(CircleShape)
                .semantics {
                    // Gives screen readers the localized label and announces the surface as a
                    // button.
                    contentDescription = buttonLabel
                    role = Role.Button
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = rippleIndication
                ) {
                    onClick()
                },
            shape = CircleShape,
            color = AppColors.color39,
            border = BorderStroke(1.dp, AppColors.color1),
            elevation = 5.dp
        ) {
            RemoteImage(
                url = imageUrl,
                imageRes = DrawableIds.pulseIcon,
                modifier = Modifier.size(56.dp),
                contentScale = ContentScale.Fit,
                null
            )
        }
    }
}

private fun drawRadialGradient(
    drawScope: DrawScope,
    alpha: Float
) {
    // For the 80dp canvas, the centre is at (40dp, 40dp) and the radius is 40dp.
    val center = Offset(drawScope.size.width / 2f, drawScope.size.height / 2f)
    val radius = drawScope.size.minDimension / 2f

    val paint = Paint()
    // The centre and the rim are transparent, so the halo draws as a ring. Its peak sits at 30% of
    // the radius: at alpha 0.5 that stop is 0.35 opaque.
    val colors = listOf(
        Color.Transparent,
        AppColors.color1.copy(alpha = 0.7f * alpha),
        AppColors.color1.copy(alpha = 0.5f * alpha),
        AppColors.color1.copy(alpha = 0.3f * alpha),
        Color.Transparent
    )
    val stops = listOf(0f, 0.3f, 0.5f, 0.7f, 1f)

    paint.shader = RadialGradientShader(
        center = center,
        radius = radius,
        colors = colors,
        colorStops = stops
    )
    // Fills the whole circle through the shader-carrying paint.
    drawScope.drawContext.canvas.drawCircle(center, radius, paint)
}
