/*
 * Shows a clickable field with the selected label, or a placeholder, plus an arrow. A tap opens a
 * menu of every item, and the chosen item's index is reported. Only the open state lives here. The
 * selection is owned by the caller, who must pass the new index back for the field to change.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

/** What a [SelectDropdown] shows while no item is selected. */
class DropdownProperties(
    val placeholderContent: @Composable () -> Unit = {},
)

/**
 * A field showing the selected item (or the placeholder when [selectedItemIndex] is out of range);
 * a tap opens the list, and choosing an entry closes it and reports the entry's index.
 */
@Composable
fun SelectDropdown(
    modifier: Modifier = Modifier,
    properties: DropdownProperties = DropdownProperties(),
    items: List<String>,
    selectedItemIndex: Int,
    onItemSelected: (Int) -> Unit,
) {
    // The open state is remembered at this call site and starts closed. remember does not keep it
    // across configuration changes.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        // The whole row is the tap target. Padding comes after clickable, so the padded area also
        // responds to taps.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { expanded = true }.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label all remaining width, which keeps the arrow at the end.
            Box(Modifier.weight(1f)) {
                // getOrNull sends a negative or too-large index to the placeholder instead of
                // throwing. For example, -1 or 5 with three items shows the placeholder.
                val selected = items.getOrNull(selectedItemIndex)
                if (selected != null) {
                    Text(text = selected, color = AppColors.color3, style = AppTypography.bodySmallStyle)
                } else {
                    properties.placeholderContent()
                }
            }
            // The arrow is decorative and does not change when the menu opens.
            Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null, tint = AppColors.color1)
        }
        // The menu sits beside the row inside the Box, so it anchors to the field. Tapping outside
        // closes it without reporting a choice.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each entry reports its list index, so duplicate labels still give distinct indices.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onItemSelected(index)
                }) {
                    Text(text = item, style = AppTypography.bodySmallStyle)
                }
            }
        }
    }
}
