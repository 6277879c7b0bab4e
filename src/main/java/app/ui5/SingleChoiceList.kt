/*
 * Draws a vertical list of radio-button rows, one per label, for choosing a single index. The list
 * keeps no selection of its own. The caller passes selectedIndex and gets taps through onSelect,
 * so it must update its state and recompose before the check mark moves. An index outside 0 until
 * items.size, such as the default 0 with an empty list, just leaves every button unchecked.
 */
package app.ui5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.theme3.gold
import app.theme3.gold2

@Composable
fun SingleChoiceList(
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    items: List<String>,
    onSelect: (Int) -> Unit) {
    Column(
        modifier = modifier.padding(start = 24.dp, top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Index comes from the item's position, so duplicate labels keep their own index.
        items.forEachIndexed { index, item ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both colors are gold2, so the selected state shows only in the button's fill.
                // Tapping an already selected row still calls onSelect with its index.
                RadioButton(
                    selected = (selectedIndex == index),
                    onClick = { onSelect(index) },
                    enabled = true,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = gold2,
                        unselectedColor = gold2
                    )
                )
                // The label has no click handler, so only the radio button itself reacts to taps.
                Text(
                    text = item,
                    color = gold,
                    style = AppTypography.labelStyle(),
                )
            }
        }
    }
}
