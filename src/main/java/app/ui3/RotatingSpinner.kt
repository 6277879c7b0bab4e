/*
 * Shows a countdown ring that empties once per second around the number of seconds left, then
 * calls exit at zero. One produceState coroutine updates both the angle read by drawRing and the
 * counter shown by Text.
 */
package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import kotlinx.coroutines.delay

@Composable
fun ProgressSpinner(
    duration: Long,
    exit: () -> Unit,
) {
    var counter by remember { mutableLongStateOf(duration) }
    val step = 32
    // One full turn per second in 32 steps; the counter holds the seconds left.
    val angle =
        produceState(0f) {
            while (counter > 0) {
                var value = 0
                // Post-increment makes value run 1 to 32 in the body, so the angle steps from
                // 11.25 to 360; each delay is 1000/32 = 31 ms by integer division.
                while (value++ < step) {
                    this.value = (360f / step) * value
                    delay(1000L / step)
                }
                counter--
            }
            // With a duration of 0 or less the loop never runs and exit is called at once.
            exit()
        }
    Box(
        Modifier
            .padding(16.dp)
            .size(28.dp),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(
            Modifier.fillMaxSize(),
        ) {
            // The ring and the box share 28 dp, so the arc fills the box around the text.
            drawRing(28.dp, angle, this)
        }
        Text(
            counter.toString(),
            modifier = Modifier.align(Alignment.Center),
            style = AppTypography.titleStyle.copy(color = AppColors.color16),
        )
    }
}

private fun drawRing(
    size: Dp,
    angle: State<Float>,
    scope: DrawScope,
) {
    // The sweep, angle − 360, is negative, so the arc is drawn counterclockwise from 12 o'clock.
    // An angle of 11.25 gives −348.75, a nearly full ring, and 360 gives 0, an empty one.
    scope.drawArc(
        AppColors.color16,
        -90f,
        angle.value - 360,
        useCenter = false,
        topLeft = Offset.Zero,
        size = Size(scope.run { size.toPx() }, scope.run { size.toPx() }),
        style = Stroke(6f, cap = StrokeCap.Round),
    )
}
