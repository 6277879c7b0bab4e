package app.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme

/**
 * A row of option tabs (the store information's Favourite/Nearest selector): the selected one
 * drawn in its colour, the others in the unselected colour; a disabled option cannot be chosen.
 * Used by SortSelector; the tab row of NavigationComponents.kt (pending) takes other
 * parameters.
 */
@Composable
fun <T> DestinationTabs(
    options: List<T>,
    selected: T,
    onOptionClicked: (T) -> Unit,
    labelBuilder: @Composable (T) -> String,
    colorBuilder: (T) -> Color,
    unselectedColor: Color,
    containerColor: Color,
    textUnselectedColor: Color,
    textSelectedColor: Color,
    enabledBuilder: (T) -> Boolean = { true },
) {
    Row(modifier = Modifier.fillMaxWidth().background(containerColor)) {
        options.forEach { option ->
            val isSelected = option == selected
            Text(
                text = labelBuilder(option),
                color = if (isSelected) textSelectedColor else textUnselectedColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
                    .background(if (isSelected) colorBuilder(option) else unselectedColor)
                    .clickable(enabled = enabledBuilder(option)) { onOptionClicked(option) }
                    .padding(AppTheme.spacing.small)
            )
        }
    }
}
