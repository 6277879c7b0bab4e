/*
 * Renders a list of string options as single-choice tappable cards, laid out in a row or a column.
 * SelectorLayout picks the container from the orientation, OptionList emits one card per option
 * and marks the one whose position equals selectedIndex, and OptionItem draws it and reports taps
 * by index. Selection is not held here: the caller owns selectedIndex and must pass the new value
 * after onOptionSelected fires for the highlight to move.
 */
package app.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors.color1
import app.theme2.AppColors.color3
import app.theme2.AppTypography.headingStyle
import app.theme2.AppDimens

@Composable
fun SelectorLayout(
    options: List<String>,
    selectedIndex: Int,
    orientation: Orientation,
    onOptionSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    when (orientation) {
        Orientation.HORIZONTAL -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
                modifier = modifier
            ) {
                // Every card gets the same weight with fill, so the cards split the row width
                // evenly whatever their text length.
                OptionList(options, selectedIndex, Modifier.weight(2f, true), onOptionSelected)
            }
        }

        Orientation.VERTICAL -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
                modifier = modifier
                    .wrapContentWidth()
            ) {
                // fillMaxWidth makes every card take the column's width rather than sizing to its
                // own text.
                OptionList(options, selectedIndex, Modifier.fillMaxWidth(), onOptionSelected)
            }
        }
    }
}

@Composable
private fun OptionList(
    options: List<String>,
    selectedIndex: Int,
    modifier: Modifier,
    onOptionSelected: (Int) -> Unit
) {
    // An out-of-range selectedIndex, such as -1, highlights no card; duplicate labels still report
    // their own distinct indices.
    options.forEachIndexed { index, option ->
        OptionItem(option, index, selectedIndex == index, modifier, onOptionSelected)
    }
}

@Composable
private fun OptionItem(
    option: String,
    index: Int,
    isSelected: Boolean,
    modifier: Modifier,
    onOptionSelected: (Int) -> Unit
) {
    // The selected card is outlined and flat; the others are raised without a border
    val border = if (isSelected) BorderStroke(2.dp, color1) else null
    val elevation = if (isSelected) 0.dp else AppDimens.getSpacing2()

    // The selected card's text switches to color3, while unselected cards keep color1, the same
    // color as the selected border.
    val contentColor = if (isSelected) color3 else color1

    // The caller's sizing modifier comes before clickable, so the ripple and tap area cover the
    // whole card; tapping the already-selected card still calls onOptionSelected with its index.
    Card(
        modifier = modifier.then(
            Modifier
                .clickable(
                    indication = ripple(bounded = true),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        onOptionSelected(index)
                    }
                )
        ),
        shape = RoundedCornerShape(3.dp),
        border = border,
        elevation = elevation
    ) {
        // Horizontal padding of 32.dp keeps short labels from producing narrow cards in the column
        // layout.
        Text(
            text = option,
            style = headingStyle,
            color = contentColor,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp)
        )
    }
}
