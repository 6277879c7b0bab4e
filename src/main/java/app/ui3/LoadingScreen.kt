/*
 * Draws a loading indicator: the logo image with a ring turning around it without end.
 * LoadingIndicator stacks Logo and SpinningArc, centred in one Box. The invoke operator forwards
 * to LoadingIndicator, so both call forms render the same thing. SpinningArc drives a rotation
 * angle from an infinite transition. It paints a faint full circle and then a gradient arc on a
 * canvas sized from the logo size.
 */
package app.ui3

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import resources.DrawableRes2

object LoadingScreen {
    @Composable
    fun LoadingIndicator(size: Dp = 80.dp) {
        // wrapContentSize lets the Box take the size of its larger child, the canvas, and Center
        // puts the logo in the middle of the ring.
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center) {
            Logo(size)
            // It is drawn after the logo, so the ring sits on top of it.
            SpinningArc(size)
        }
    }

    // Callers also show it as LoadingScreen() / LoadingScreen(size).
    @Composable
    operator fun invoke(size: Dp = 80.dp) = LoadingIndicator(size)

    @Composable
    private fun Logo(size: Dp) {
        Image(
            painter = painterResource(DrawableRes2.logo),
            contentDescription = "C4Logo",
            modifier = Modifier.size(size))
    }

    @Composable
    private fun SpinningArc(size: Dp, animationDuration: Int = 3600) {
        val infiniteTransition = rememberInfiniteTransition()
        // The angle goes linearly from 0 to 360 over 3600 ms by default, then starts again.
        // Because 360 and 0 degrees look the same, the turn shows no jump.
        val angle by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = animationDuration, easing = LinearEasing)
            )
        )

        // With the default 80 dp, 160 + 40 - 10 gives 190 dp. The 10 dp padding leaves a 170 dp
        // drawing area, wider than the logo, so the ring surrounds it.
        Canvas(modifier = Modifier.size(size* 2f + size/2f-10.dp).padding(10.dp).rotate(angle), onDraw = {
            val arcColors = listOf(
                Color.Transparent,
                Color.Transparent,
                Color(0x1000529C),
                AppColors.color1,
                AppColors.color1
            )

            val arcColor = Color(0x1000529C)
            val strokeWidth = 10.dp
            val style = androidx.compose.ui.graphics.drawscope.Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
            drawArc(color = arcColor, startAngle = 0f, sweepAngle = 360f, useCenter = false, size = this.size, style = style)

            val arcGradientBrush = Brush.sweepGradient(arcColors)
            val arcStyle = androidx.compose.ui.graphics.drawscope.Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
            drawArc(
                brush = arcGradientBrush,
                startAngle = -90f,
                sweepAngle = -260f,
                useCenter = false,
                size = this.size,
                style = arcStyle
            )
        })
    }
}
