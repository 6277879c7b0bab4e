/*
 * Draws a three-step progress bar: dots at the left edge, centre and right edge, joined by two
 * horizontal segments. A dot is filled once `step` reaches its position (1, 2, 3) and outlined
 * before that. Each segment's stroke animates from 2.dp to 4.dp when the step after it is reached.
 */
package app.toys.letter

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun StepIndicator(
    step: Int,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
) {
    // The left segment thickens when step reaches 2 and the right one at step 3, so each segment
    // thickens together with the dot at its right end.
    val leftLine by animateDpAsState(if (step >= 2) 4.dp else 2.dp)
    val rightLine by animateDpAsState(if (step >= 3) 4.dp else 2.dp)
    val dotSize = 16.dp // 点直径
    val lineHeight = maxOf(dotSize, 4.dp) // Canvas height must at least fit the dot

    Canvas(modifier = modifier
        .fillMaxWidth()
        .height(lineHeight)) {
        val dotPx = dotSize.toPx()
        val r = dotPx / 2

        val centerY = size.height / 2

        // Dot centres are inset by the radius so the circles stay inside the canvas; for example,
        // width 300px and r 20px give x0 20, x2 280, x1 150.
        val x0 = r
        val x2 = size.width - r
        val x1 = (x0 + x2) / 2

        fun getLeftLine(): Dp = leftLine
        fun getRightLine(): Dp = rightLine

        // 线段始终画
        drawLine(
            color,
            Offset(x0 + r, centerY),
            Offset(x1 - r, centerY),
            strokeWidth = getLeftLine().toPx(),
            cap = StrokeCap.Round
        )

        // Each segment ends one radius away from a dot centre, so it stops at the dot's edge.
        drawLine(
            color,
            Offset(x1 + r, centerY),
            Offset(x2 - r, centerY),
            strokeWidth = getRightLine().toPx(),
            cap = StrokeCap.Round
        )

        // 点
        fun drawDot(cx: Float, active: Boolean) {
            if (active) drawCircle(color, r, Offset(cx, centerY))
            else {
                drawCircle(Color.Transparent, r, Offset(cx, centerY))
                // The 2.dp stroke is centred on radius r, so an inactive ring extends 1.dp beyond
                // the filled dot's size.
                drawCircle(color, r, Offset(cx, centerY), style = Stroke(2.dp.toPx()))
            }
        }

        // Step 0 or below leaves every dot outlined, and any step above 3 looks the same as 3.
        drawDot(x0, step >= 1)
        drawDot(x1, step >= 2)
        drawDot(x2, step >= 3)
    }
}
