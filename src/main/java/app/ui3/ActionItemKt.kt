/*
 * Renders a tappable label row with an optional image on each side of the text, inside a
 * transparent Surface that takes the caller's modifier. Text color comes from properties.type,
 * while text style, icon size and both gaps come from properties.size. A tap runs
 * properties.onClick and shows an unbounded ripple. Each when here lists every case and has no
 * else, so a new ToggleState or SelectionMode constant will need a branch in each of them.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

@Composable
fun ActionItem(
    properties: ActionButton,
    modifier: Modifier = Modifier
) {
    val color = when (properties.type) {
        ToggleState.DEFAULT ->  AppColors.color1
        ToggleState.DISABLE ->  AppColors.color16
    }

    val textStyle = when (properties.size) {
        SelectionMode.M -> AppTypography.titleStyle
        SelectionMode.S -> AppTypography.overlineStyle
    }

    val iconSize = when (properties.size) {
        SelectionMode.M -> 24.dp
        SelectionMode.S -> 16.dp
    }


    val leftSpacer = when (properties.size) {
        SelectionMode.M -> 8.dp
        SelectionMode.S -> 4.dp
    }

    val rightSpacer = when (properties.size) {
        SelectionMode.M -> 12.dp
        SelectionMode.S -> 8.dp
    }

    // Only the Surface gets the caller's modifier; the Row inside keeps its own click modifier.
    Surface(
        modifier = modifier,
        color = Color.Transparent
    ) {
        // remember keeps the same interaction source across recompositions, so the ripple's press
        // state is not reset.
        val source = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier.clickable(
                interactionSource = source,
                indication = ripple(bounded = false),
                onClick = {
                    properties.onClick()
                }
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The spacer sits inside let, so no gap is added when there is no left icon; for size
            // M that means a 24dp icon, then 8dp, then the text.
            properties.leftIcon?.let {
                // A null contentDescription makes accessibility services skip the image, so the
                // Text is the only spoken label.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize)
                )
                Spacer(modifier = Modifier.width(leftSpacer))
            }
            Text(
                text = properties.text,
                color = color,
                style = textStyle,
                textAlign = TextAlign.Center
            )

            // Here the spacer comes before the icon, giving text, 12dp, icon for M, or text, 8dp,
            // a 16dp icon for S.
            properties.rightIcon?.let {
                Spacer(modifier = Modifier.width(rightSpacer))
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize)
                )
            }
        }
    }
}
