/*
 * Draws a step progress indicator in Compose. ProgressBar lays out a row of equal-width segments
 * and animates each one between an active and an inactive color. StepHeader puts an optional icon,
 * a cross-fading title and a cross-fading "step de total" counter above a ProgressBar, passing its
 * step as the filled count and its total as the segment count. StepperPreview keeps one step
 * number in remembered state, shares it with two headers, and moves it between 1 and 4 with
 * buttons.
 */
package app.carousel

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Segments whose index is below filled are active. For example, filled = 2 and count = 4 gives
 * segments 0 and 1 active and segments 2 and 3 inactive. A filled value of 0 or less leaves every
 * segment inactive, one of count or more makes all of them active, and a count of 0 draws an empty
 * row.
 */
@Composable
fun ProgressBar(
        modifier: Modifier = Modifier,
        filled: Int,
        count: Int,
        activeColor: Color = AppTheme.extendedColors.primary(),
        inactiveColor: Color = AppTheme.extendedColors.inactive(),
        spacing: Int = 8,
        duration: Int = 500,
) {
    Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each animateColorAsState call keeps its own animation state by its position in the loop,
        // so every segment fades separately over duration milliseconds. The label includes the
        // index so each animation can be told apart in tooling.
        repeat(count) { index ->
            val color by
                    animateColorAsState(
                            if (index < filled) activeColor else inactiveColor,
                            animationSpec =
                                    tween(
                                            durationMillis = duration,
                                            easing = FastOutSlowInEasing,
                                    ),
                            label = "step_color_$index",
                    )

            // weight(1f) splits the width that is left after the gaps evenly. With 4 segments and
            // 8 dp spacing, three 8 dp gaps take 24 dp and each segment gets a quarter of the
            // rest.
            Box(
                    modifier =
                            Modifier.weight(
                                            1f,
                                    )
                                    .height(AppTheme.spacing.small())
                                    .clip(AppTheme.shapes.small())
                                    .background(color),
            )
        }
    }
}

/**
 * step is shown as the counter number and is also used as the filled count, so step 1 of 4 fills
 * the first segment. duration only affects the bar's color animation; the fades use their default
 * timing.
 */
@Composable
fun StepHeader(
        modifier: Modifier = Modifier,
        title: String,
        step: Int,
        total: Int,
        icon: @Composable (() -> Unit)? = null,
        activeColor: Color = AppTheme.extendedColors.primary(),
        inactiveColor: Color = AppTheme.extendedColors.inactive(),
        duration: Int = 500,
) {
    Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium()),
            horizontalAlignment = Alignment.Start,
    ) {
        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small()),
                verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no icon, nothing is placed here, and spacedBy adds no gap for it.
            icon?.invoke()
            // The title's weight makes it take the free width, which pushes the counter to the end
            // of the row.
            AnimatedContent(
                    targetState = title,
                    modifier = Modifier.weight(1f),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { animatedTitle -> Text(animatedTitle, style = AppTheme.typography.body1) }

            // Contador animado com crossfade suave
            AnimatedContent(targetState = step, transitionSpec = { fadeIn() togetherWith fadeOut() }) {
                    // Only step is the animated target, so if total alone changes, the text
                    // updates without a fade.
                    animatedStep ->
                Text(
                        "$animatedStep de $total",
                        color = Color.Gray,
                        style = AppTheme.typography.body1,
                )
            }
        }

        // No modifier is passed here; the bar fills the width through its own fillMaxWidth.
        ProgressBar(
                filled = step,
                count = total,
                activeColor = activeColor,
                inactiveColor = inactiveColor,
                duration = duration,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun StepperPreview() {
    // The step starts at 1 and is remembered, so the button clicks survive recomposition.
    var step by remember { mutableIntStateOf(1) }

    Column(
            modifier =
                    Modifier.fillMaxSize().padding(AppTheme.spacing.medium()),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large()),
            horizontalAlignment = Alignment.Start
    ) {

        // Both headers read the same step, so one is shown without an icon and one with an icon,
        // and they stay in sync.
        StepHeader(
                title = "Empezamos a conocernos",
                step = step,
                total = 4,
                duration = 600,
        )

        StepHeader(
                title = "Empezamos a conocernos",
                step = step,
                total = 4,
                icon = { Icon(imageVector = Icons.Default.AccessTime, contentDescription = null) },
                duration = 600,
        )

        Spacer(Modifier.height(AppTheme.spacing.large()))

        Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
        ) {
            // The back button only shows above step 1. When it is hidden, the Spacer keeps a first
            // child in the row, so SpaceBetween still places "Siguiente" at the far end instead of
            // the start.
            if (step > 1) {
                Button(
                        colors = ButtonDefaults.buttonColors(
                                backgroundColor = AppTheme.extendedColors.primary(),
                                contentColor = AppTheme.extendedColors.onPrimary(),
                        ),
                        onClick = { step-- },
                        content = {
                            Text(
                                    "Anterior",
                                    style = AppTheme.typography.button
                            )
                        }
                )
            } else {
                Spacer(Modifier.width(AppTheme.spacing.extraSmall()))
            }

            // The next button is hidden at 4, which keeps step within 1..4. This bound must match
            // the total of 4 given to the headers.
            if (step < 4) {
                Button(
                        colors = ButtonDefaults.buttonColors(
                                backgroundColor = AppTheme.extendedColors.primary(),
                                contentColor = AppTheme.extendedColors.onPrimary(),
                        ),
                        onClick = { step++ },
                        content = {
                            Text(
                                    "Siguiente",
                                    style = AppTheme.typography.button
                            )
                        }
                )
            }
        }
    }
}
