/*
 * Draws a pill-shaped switch whose white circular thumb slides between the two ends of a coloured
 * track. The caller owns the checked state: a tap reports the new value through onClick, and the
 * thumb moves only once the caller passes that value back in. An animated float from -1 to 1
 * becomes a horizontal BiasAlignment for the inner box, which positions the thumb.
 */
package app.ui3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ToggleSwitch(
    width: Dp = 74.dp,
    height: Dp = 40.dp,
    onColor: Color = Color(0xFF7DA6CB),
    offColor: Color = Color(0xFFAAAAAA),
    enabled: Boolean = true,
    checked: Boolean = false,
    onClick: (Boolean) -> Unit,
) {

    // The source is remembered so it survives recomposition. With indication set to null, taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // A bias of -1 puts the thumb at the left end and 1 at the right end; changing checked
    // animates between them.
    val animatedPos = animateFloatAsState(
        targetValue =
            if (checked) 1f
            else -1f,
    )

    // derivedStateOf reads animatedPos.value, so the alignment follows each animation frame even
    // though remember has no keys.
    val dotPosition = remember {
        derivedStateOf {
            BiasAlignment(
                horizontalBias = animatedPos.value,
                verticalBias = 0f,
            )
        }
    }

    Box(
        modifier = Modifier
            .size(width = width, height = height)
            .shadow(4.dp, CircleShape)
            .background(
                color =
                    if (checked) onColor
                    else offColor,
                shape = RoundedCornerShape(percent = 50),
            )
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
            ) {
                // toggleable passes the inverse of checked, so an unchecked switch calls
                // onClick(true).
                onClick(it)
            },
        contentAlignment = Alignment.Center,
    ) {

        // The thumb box spans the whole track, so the animated bias slides the thumb from one end
        // to the other.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = dotPosition.value,
        ) {
            // The thumb is a square of the switch height, so the circle fills the height minus
            // 2 dp per side.
            Canvas(
                modifier = Modifier
                    .size(height)
                    .padding(2.dp)
                    .shadow(
                        elevation = 4.dp,
                        shape = CircleShape,
                    ),
                onDraw = {
                    drawCircle(color = Color.White)
                },
            )
        }
    }
}
