/*
 * Draws a read-only dropdown selector whose open state and current value belong to the caller:
 * expanded and selectedOption come in as plain values, and every change goes back out through
 * changeExpanded and selectOption. An empty read-only OutlinedTextField supplies the white anchor
 * surface and the optional trailing icon, while a Text stacked over it shows the chosen option on
 * one ellipsized line. Tapping the anchor requests an expansion change only when enabled; picking
 * an item reports it, then calls changeExpanded.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.DrawableRes2

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExposedDropdown(
    expanded: Boolean,
    selectedOption: String,
    options: List<String>,
    enabled: Boolean = true,
    showTrailingIcon: Boolean = true,
    changeExpanded: () -> Unit,
    selectOption: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Boolean that onExpandedChange receives is ignored, so the caller's changeExpanded
        // alone decides the new state; with enabled false, taps on the anchor do nothing.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                if (enabled)
                    changeExpanded()
            }
        ) {
            // The text field uses matchParentSize, so it does not size the Box; the Text's 18dp
            // top and bottom padding plus one text line set the anchor's height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The text field only draws the outline and icon; the selected option is drawn by the Text on top of it.
                OutlinedTextField(
                    value = "",
                    onValueChange = {},
                    readOnly = true,
                    singleLine = false,
                    maxLines = 1,
                    modifier = Modifier.matchParentSize(),
                    textStyle = LocalTextStyle.current.copy(fontSize = 16.sp),
                    trailingIcon = {
                        if (showTrailingIcon) {
                            Icon(
                                painter = painterResource(DrawableRes2.dropdownIcon),
                                contentDescription = "",
                                tint = Color.Unspecified
                            )
                        }
                    },
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = Color.Transparent,
                        backgroundColor = Color.White,
                        cursorColor = Color.Black,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        disabledBorderColor = Color.Transparent
                    )
                )
                // The 48dp end padding keeps long option names, cut with an ellipsis, clear of the
                // trailing icon drawn at the field's right edge.
                Text(
                    selectedOption,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 18.dp, end = 48.dp, bottom = 18.dp)
                        .align(Alignment.CenterStart),
                    color = Color.Black,
                    style = LocalTextStyle.current.copy(fontSize = 16.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // Unlike anchor taps, dismissing the open menu calls changeExpanded even when enabled
            // is false.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { changeExpanded() }
            ) {
                // Each entry becomes one item in list order, so duplicate strings give separate
                // items that report the same value, and an empty list opens an empty menu;
                // selectOption runs before changeExpanded.
                options.forEach { optionSlected ->
                    DropdownMenuItem(
                        onClick = {
                            selectOption(optionSlected)
                            changeExpanded()
                        }
                    ) {
                        Text(text = optionSlected)
                    }
                }
            }
        }
    }
}
