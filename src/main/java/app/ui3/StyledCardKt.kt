/*
 * Renders a card whose look comes from a CornerStyle, which picks the shadow color, offset and
 * blur, the Card elevation and the border. The custom shadow goes on the caller's modifier through
 * Modifier.shadow, which paints a rectangle behind the card. Inside the card, a Column stacks an
 * optional header row and divider above the body row. Each row uses the same padding. The shape
 * reaches only Card, so the custom shadow stays a plain rectangle.
 */
package app.ui3

import android.graphics.BlurMaskFilter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.theme2.AppColors

@Composable
fun StyledCard(
    modifier: Modifier = Modifier,
    padding: Dp = 16.dp,
    cornerStyle: CornerStyle = CornerStyle.DEFAULT,
    shape: RoundedCornerShape = RoundedCornerShape(4.dp),
    header: (@Composable RowScope.() -> Unit)? = null,
    body: @Composable RowScope.() -> Unit,
) {
    // Shadow configuration based on corner style
    val shadowColor = when (cornerStyle) {
        // Each of the six when expressions here lists every style with no else branch, so a new
        // CornerStyle needs a case in all of them.
        CornerStyle.FLAT -> Color.Transparent
        CornerStyle.DEFAULT -> Color.Transparent
        CornerStyle.TOP_RIGHT -> Color.LightGray
    }

    val shadowOffsetX = when (cornerStyle) {
        CornerStyle.FLAT -> 0.dp
        CornerStyle.DEFAULT -> 0.dp
        CornerStyle.TOP_RIGHT -> 4.dp
    }

    val shadowOffsetY = when (cornerStyle) {
        CornerStyle.FLAT -> 0.dp
        CornerStyle.DEFAULT -> 0.dp
        // A negative y offset moves the shadow up, so with the positive x offset it shows along
        // the top and right edges.
        CornerStyle.TOP_RIGHT -> (-4).dp
    }

    val shadowBlurRadius = when (cornerStyle) {
        CornerStyle.FLAT -> 0.dp
        CornerStyle.DEFAULT -> 0.dp
        CornerStyle.TOP_RIGHT -> 8.dp
    }

    // Create shadow modifier
    val shadowModifier =
        modifier.shadow(
            color = shadowColor,
            offsetX = shadowOffsetX,
            offsetY = shadowOffsetY,
            blurRadius = shadowBlurRadius
        )

    // Elevation based on corner style
    val elevation = when (cornerStyle) {
        CornerStyle.FLAT -> 0.dp
        // DEFAULT gets its depth only from Card's own elevation shadow, because its custom shadow
        // is transparent and has no offset.
        CornerStyle.DEFAULT -> 4.dp
        CornerStyle.TOP_RIGHT -> 0.dp // Use custom shadow instead
    }

    // Border for FLAT and TOP_RIGHT styles
    val border = when (cornerStyle) {
        // FLAT and TOP_RIGHT have no elevation, so the 1dp border is what outlines them.
        CornerStyle.FLAT -> BorderStroke(1.dp, AppColors.color17)
        CornerStyle.DEFAULT -> null
        CornerStyle.TOP_RIGHT -> BorderStroke(1.dp, AppColors.color17)
    }

    // Card implementation
    Card(
        modifier = shadowModifier,
        shape = shape,
        border = border,
        elevation = elevation
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header section conditionally displayed
            header?.let {
                // The caller's modifier is not reused here, so any size, padding or other modifiers
                // it holds apply to the card only.
                Row(
                    modifier = Modifier.padding(padding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Runs the header lambda with this Row as its RowScope receiver.
                    it()
                }

                // Drawn only when a header exists, to separate it from the body.
                Divider(
                    color = AppColors.color15,
                    thickness = 1.dp
                )
            }

            // Body content
            Row(
                modifier = Modifier.padding(padding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                body()
            }
        }
    }
}

/**
 * Draws a rectangular shadow behind the content, offset and optionally blurred
 */
fun Modifier.shadow(
    color: Color,
    offsetX: Dp,
    offsetY: Dp,
    blurRadius: Dp
): Modifier = this.then(
    drawBehind {
        val shadowColor = color
        drawContext.canvas.apply {
            val paint = Paint()
            // Compose Paint has no mask filter property, so the blur is set on the underlying
            // Android Paint.
            val frameworkPaint = paint.asFrameworkPaint()
            // The blur mask is attached only for a non-zero radius, so FLAT and DEFAULT would draw
            // a hard-edged rectangle.
            if (blurRadius != 0.dp) {
                frameworkPaint.maskFilter =
                    (BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL))
            }
            frameworkPaint.color = shadowColor.toArgb()

            // Calculate shadow position
            val left = offsetX.toPx()
            val top = offsetY.toPx()
            // The width and height come from the content size, so the shadow is the content's
            // rectangle shifted by the offsets. For TOP_RIGHT on a 100×50 px card at density 1, it
            // spans (4, −4) to (104, 46) and shows 4 px past the right and top edges.
            val right = offsetX.toPx() + size.width
            val bottom = offsetY.toPx() + size.height

            // Draw shadow
            drawRect(left, top, right, bottom, paint)
        }
    }
)
