/*
 * Draws a read-only dropdown picker. A disabled outlined field shows a title, and tapping it opens
 * a menu as wide as the field. The menu has a default row followed by one row per entry in values.
 * A single boolean state both opens the menu and rotates the arrow icon. The shown text comes only
 * from the entries' isSelected flags, so the caller must update values for a pick to appear.
 */
package app.dropdown

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.content.FilterMenu
import app.theme3.blush
import app.theme3.body
import app.theme3.gold
import app.theme3.gold2
import app.theme3.peach

@Composable
fun Spinner(
    modifier: Modifier = Modifier,
    values: List<FilterMenu?>,
    defaultValue: FilterMenu,
    onValueChange : (FilterMenu?) -> Unit
) {
    // May be null, hence the safe call when the field is tapped.
    val keyboardController = LocalSoftwareKeyboardController.current

    // True while the menu is open. Only a tap on the field sets it true; dismissing the menu or
    // clicking any row sets it false.
    val spinnerState = remember { mutableStateOf(false) }
    // The arrow animates toward 180 degrees while the menu is open and back to 0 when it closes.
    val angle by animateFloatAsState(
        targetValue = if (spinnerState.value) 180F else 0F
    )
    // Field width in pixels, written by onSizeChanged and turned into dp for the menu. It stays 0
    // until the field is first measured.
    val dropDownWidth = remember { mutableStateOf(0) }

    Box(
        modifier = modifier.background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The first entry with isSelected true wins, and null entries are skipped. For example,
        // [null, A(false), B(true)] shows B's title, and a list with no selected entry shows the
        // default title.
        val selected = values.firstOrNull { it?.isSelected == true }?.title ?: defaultValue.title
        // The field itself is disabled; clicking it opens the menu
        OutlinedTextField(value = selected,
            onValueChange = {},
            modifier = Modifier
                .clickable {
                    // Hides any open soft keyboard before the menu opens.
                    keyboardController?.hide()
                    spinnerState.value = true
                }
                .fillMaxWidth()
                .onSizeChanged { dropDownWidth.value = it.width }
            ,
            enabled = false,
            trailingIcon = {
                Icon(
                    imageVector = Icons.Outlined.ExpandMore,
                    contentDescription = "arrow",
                    modifier = Modifier.rotate(angle),
                    tint = gold2
                )
            },
            colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = gold,
                backgroundColor = Color.Transparent,
                disabledIndicatorColor = peach
            )
        )
        // Matches the field's measured width, so the menu lines up under it.
        DropdownMenu(
            expanded = spinnerState.value,
            onDismissRequest = { spinnerState.value = false },
            modifier = Modifier
                .width(with(LocalDensity.current) { dropDownWidth.value.toDp() })
                .background(Color.White)
        ) {
            // The default row reports null, not defaultValue, to the caller.
            DropdownMenuItem(
                onClick = {
                    spinnerState.value = false
                    onValueChange.invoke(null)
                },
                modifier = Modifier.fillMaxWidth().background(Color.White)
            ) {
                Text(
                    text = defaultValue.title,
                    color = gold,
                    style = body
                )
            }
            // Separates the default row from the entries.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = blush,
                thickness = 1.dp
            )
            values.forEach { entry ->
                DropdownMenuItem(
                    onClick = {
                        spinnerState.value = false
                        onValueChange.invoke(entry)
                    },
                    modifier = Modifier.fillMaxWidth().background(Color.White)
                ) {
                    // A null entry shows an empty row, and clicking it reports null just like the
                    // default row.
                    Text(
                        text = entry?.title ?: "",
                        color = gold,
                        style = body
                    )
                }
                // Uses equality, so any entry equal to the last one gets no divider after it.
                if (entry != values.last()) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = blush,
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}
