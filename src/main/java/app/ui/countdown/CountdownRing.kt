/*
 * Counts down whole seconds from totalSeconds, drawing a ring that fills as time passes and
 * showing the seconds left in its centre, then calls onTimeout. A LaunchedEffect keyed on
 * totalSeconds updates two remembered states, and the Canvas and Text read them, so each tick
 * redraws both.
 */
package app.ui.countdown

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme
import kotlinx.coroutines.delay

/**
 * Animated countdown ring — draw arc + Text, นับถอยหลัง totalSeconds → 0
 *
 * ```kotlin
 * CountdownRing(totalSeconds = 10, onTimeout = { dismiss() })
 * ```
 */
@Composable
fun CountdownRing(
    totalSeconds: Long,
    modifier: Modifier = Modifier,
    size: Dp? = null,
    strokeWidth: Dp? = null,
    color: Color? = null,
    textStyle: TextStyle? = null,
    onTimeout: () -> Unit
) {
    // Both states are keyed on totalSeconds, so a new duration starts from fresh state.
    val progress = remember(totalSeconds) { mutableStateOf(0f) }
    val remaining = remember(totalSeconds) { mutableLongStateOf(totalSeconds) }

    val ringSize = size ?: AppTheme.spacing.ringSize
    val ringStroke = strokeWidth ?: AppTheme.spacing.ringStrokeWidth
    val ringColor = color ?: AppTheme.colors.ring
    val ringTextStyle = textStyle ?: AppTheme.typography.h5.copy(color = ringColor)
    // The effect always calls the latest onTimeout lambda without restarting the countdown when
    // the caller passes a new one.
    val currentOnTimeout = rememberUpdatedState(onTimeout)

    LaunchedEffect(totalSeconds) {
        progress.value = 0f
        remaining.longValue = totalSeconds
        // A zero or negative duration calls onTimeout at once, which also keeps the division below
        // from dividing by zero.
        if (totalSeconds <= 0L) {
            currentOnTimeout.value()
            return@LaunchedEffect
        }
        while (remaining.longValue > 0) {
            delay(1000L)
            remaining.longValue = remaining.longValue - 1L
            // Progress is the elapsed fraction: with totalSeconds 10 and remaining 7, (10 - 7) /
            // 10 gives 0.3.
            progress.value = (totalSeconds - remaining.longValue).toFloat() / totalSeconds
        }
        currentOnTimeout.value()
    }

    Box(
        modifier = modifier.size(ringSize),
        contentAlignment = Alignment.Center
    ) {
        Canvas(Modifier.size(ringSize)) {
            val sw = ringStroke.toPx()
            // The arc box is inset by half the stroke on each side so the stroke stays inside the
            // canvas: a 48px ring with a 4px stroke gives a 44px box at offset 2.
            val size = ringSize.toPx() - sw
            // The arc starts at twelve o'clock, and the negative sweep grows counter-clockwise
            // until it closes the circle at progress 1.
            drawArc(
                color = ringColor,
                startAngle = -90f,
                sweepAngle = -360f * progress.value,
                useCenter = false,
                topLeft = Offset(sw / 2, sw / 2),
                size = Size(size, size),
                style = Stroke(width = sw, cap = StrokeCap.Round)
            )
        }
        Text(
            text = remaining.longValue.toString(),
            style = ringTextStyle,
            textAlign = TextAlign.Center
        )
    }
}
