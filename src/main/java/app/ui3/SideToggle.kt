/*
 * Draws a pill-shaped two-option switch: an outer rounded card holds a row of two equal-width
 * inner cards, one per option. A tap on either inner card runs that side's callback and then
 * stores the side in a remembered local string. The next recomposition recolours both cards from
 * that string. The highlight lives only inside this composable and starts on the left, so the
 * parent learns the choice only through the callbacks.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

@Composable
fun Toggle(
    modifier: Modifier,
    leftOption: String,
    rightOption: String,
    onSelectLeftOption: () -> Unit,
    onSelectRightOption: () -> Unit
) {
    // Both clickable cards share one interaction source, and with indication set to null below,
    // neither tap shows a ripple or other press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Tracks which side is highlighted: "left" or "right"
    var selectedSide by remember { mutableStateOf("left") }
    Card(
        modifier = modifier,
        shape = CircleShape,
        elevation = 12.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each side takes weight 0.5f of the row, so the two options split the width equally
            // whatever their text length; a tap here fires the left callback even when left is
            // already selected.
            Card(
                modifier = Modifier
                    .weight(0.5f)
                    .padding(3.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onSelectLeftOption()
                            selectedSide = "left"
                        }
                    ),
                shape = CircleShape,
                backgroundColor = if (selectedSide == "left") AppColors.color1 else Color.White,
                elevation = 0.dp,
            ) {
                // The text colour is the inverse of the card background: white on color1 when
                // selected, color1 on white otherwise.
                Text(
                    text = leftOption,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = if (selectedSide == "left") Color.White else AppColors.color1,
                    textAlign = TextAlign.Center,
                    style = AppTypography.headingStyle
                )
            }

            // Mirrors the left card, with "right" as the state value it sets and compares against.
            Card(
                modifier = Modifier
                    .weight(0.5f)
                    .padding(3.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onSelectRightOption()
                            selectedSide = "right"
                        }
                    ),
                shape = CircleShape,
                backgroundColor = if (selectedSide == "right") AppColors.color1 else Color.White,
                elevation = 0.dp,
            ) {
                Text(
                    text = rightOption,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = if (selectedSide == "right") Color.White else AppColors.color1,
                    textAlign = TextAlign.Center,
                    style = AppTypography.headingStyle
                )
            }
        }
    }
}
