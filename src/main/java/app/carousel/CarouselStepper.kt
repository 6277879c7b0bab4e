/*
 * Draws a centered row of circular step dots and marks one as selected, animating color and size
 * whenever the selected index changes. Each dot owns its own pair of animations, so a step change
 * runs the outgoing and incoming dots at the same time. A preview renders the shared sample set
 * inside the app theme.
 */
package app.carousel

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme
import app.theme.ProvideAppTheme

/**
 * Row of round dots, one per step; the dot at [selectedIndex] animates to the
 * selected color and size.
 */
@Composable
fun CarouselStepper(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    count: Int,
    selectedColor: Color = AppTheme.extendedColors.accent,
    unselectedColor: Color = AppTheme.extendedColors.inactive,
    unselectedSize: Dp = AppTheme.spacing.small,
    selectedSize: Dp = unselectedSize,
    spacing: Dp = AppTheme.spacing.small,
    durationMillis: Int = 300,
) {
    // fillMaxWidth with spacedBy and CenterHorizontally centers the dots as a group, with the
    // given spacing between neighbours.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An index outside 0 until count selects no dot, and a count of zero or less draws
        // nothing; with count 4 and selectedIndex 1, only the second dot is selected.
        repeat(count) { index ->
            val selected = index == selectedIndex
            // Moving from index 0 to 1 fades dot 0 back and dot 1 forward over the same
            // durationMillis; the index in the label keeps each animation distinct in tooling.
            val dotColor by animateColorAsState(
                targetValue = if (selected) selectedColor else unselectedColor,
                animationSpec = tween(durationMillis, easing = FastOutSlowInEasing),
                label = "carousel_stepper_color_$index",
            )
            // selectedSize defaults to unselectedSize, so size changes only when a caller passes a
            // different value.
            val dotSize by animateDpAsState(
                targetValue = if (selected) selectedSize else unselectedSize,
                animationSpec = tween(durationMillis, easing = FastOutSlowInEasing),
                label = "carousel_stepper_size_$index",
            )
            // Clip comes after size and before background, so the fill is painted inside the
            // circle.
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(dotColor),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CarouselStepperPreview() {
    ProvideAppTheme {
        StepperPreviews.content()
    }
}
