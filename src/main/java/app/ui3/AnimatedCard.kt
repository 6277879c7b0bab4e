package app.ui3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A dialog box that appears and disappears over a translucent layer covering the background.
 *
 * @param modifier Modifier - Modifier for the card box
 * @param onClick (() -> Unit)? - Called when the translucent background layer is clicked
 * @param elevation Dp - Controls the card shadow
 * @param visible Boolean - Determines if the card and background layer are displayed
 * @param enter EnterTransition - How the card enters
 * @param exit ExitTransition - How the card exits
 * @param content @Composable () -> Unit - Composition to display in the card
 */
@Composable
fun AnimatedCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
    elevation: Dp = 10.dp,
    visible: Boolean = false,
    enter: EnterTransition = expandVertically(animationSpec = tween(500), Alignment.Top),
    exit: ExitTransition = shrinkVertically(animationSpec = tween(500), Alignment.Bottom),
    content: @Composable() (() -> Unit) = Placeholders.placeholderLambda
) {
    // The zIndex lifts the scrim and card above sibling composables drawn later in the same
    // parent, so the overlay covers them and takes their clicks.
    Box(
        Modifier.zIndex(25f),
        contentAlignment = Alignment.TopStart,
    ) {
        // The scrim fades on its own timing, separate from the card's enter and exit transitions,
        // and both are driven by the same visible flag.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(spring(stiffness = 200f))
        ) {
            // Remembered so the same interaction source survives recomposition; with indication
            // set to null, clicks on the layer show no ripple.
            val noRipple = remember { MutableInteractionSource() }

            // Translucent layer over the background
            Box(Modifier
                .fillMaxSize()
                .background(Color(0x97818181))
                .clickable(
                    interactionSource = noRipple,
                    indication = null,
                    onClick = onClick
                )
            )
        }

        // Declared after the scrim so the card draws on top of it; swapping the two blocks would
        // hide the card behind the translucent layer.
        AnimatedVisibility(
            visible = visible,
            enter = enter,
            exit = exit
        ) {
            // The caller's modifier is applied first, so its size or padding comes before the full
            // width and white background added here.
            Card(
                modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    // Keeps clicking the content from calling onClick. This will work even if the clickable
                    //  is not specified in the passed in box modifier.
                    .clickable(onClick = { }),
                elevation = elevation
            ) {
                content()
            }
        }
    }
}
