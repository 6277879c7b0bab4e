/*
 * Shows option items in a sheet, grouped by each item's group, and reports the tapped item's
 * position in the original list. Items are indexed before grouping so that the position survives
 * regrouping. Rows are then drawn group by group, with dividers between groups.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem

/**
 * The options sheet in Compose (the view one is app.options.OptionDialog): one row per item, in the
 * items' groups as they first appear, with a divider between groups. onItemClick gets the item's
 * position in items; the close button dismisses.
 */
@Composable
fun OptionBottomSheet(
    items: List<C4OptionDialogItem>,
    onDismissRequest: () -> Unit,
    onItemClick: (Int) -> Unit,
) {
    // withIndex keeps each item's original position. groupBy keeps groups in the order their key
    // first appears and items in list order. For example, items [a in g1, b in g2, c in g1] give
    // groups [[0 a, 2 c], [1 b]].
    val groups = items.withIndex().groupBy { it.value.group }.values.toList()
    // Closing the sheet calls onDismissRequest. Tapping a row does not dismiss it here.
    Sheet(onClose = onDismissRequest) {
        groups.forEachIndexed { groupIndex, group ->
            group.forEach { (position, item) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(position) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Items without an icon show only their text and leave no icon-sized space.
                    item.icon?.let {
                        Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp))
                    }
                    // Each row's tap sends the index captured from withIndex, not the row's place
                    // on screen.
                    Text(text = item.text, style = AppTypography.bodyMediumStyle, color = AppColors.getColor20())
                }
            }
            // A divider follows every group but the last, so a single group shows no divider.
            if (groupIndex != groups.lastIndex) Divider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}
