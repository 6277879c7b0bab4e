/*
 * Shows the store sort options as tabs through DestinationTabs. Each StoreSelection is mapped to a
 * localized label, and taps are reported through onSelectionClick.
 */
package app.mall.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.screens2.DestinationTabs
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.vellarix.crfmobile.R
import store.information.StoreSelection

@Composable
fun SortSelector(
    selected: StoreSelection,
    enabled: Boolean,
    onSelectionClick: (StoreSelection) -> Unit,
    color: Color = AppTheme.extendedColors.accent,
) {
    // The tabs appear in the enum's declaration order.
    val entries = StoreSelection.entries

    // Every tab gets the same colour, regardless of the option.
    val colorBuilder: (StoreSelection) -> Color = { color }
    // When enabled is false, Favourite still maps to true and Nearest maps to false. When enabled
    // is true, both options map to true.
    val isEnabled: (StoreSelection) -> Boolean = { isSortEnabled(enabled, it) }

    DestinationTabs(
        options = entries,
        selected = selected,
        onOptionClicked = onSelectionClick,
        labelBuilder = {
            val resource =
                when (it) {
                    // The when has no else branch, so a new StoreSelection entry needs a label
                    // here before this compiles.
                    StoreSelection.Favourite -> R.string.store_information_favourite
                    StoreSelection.Nearest -> R.string.store_information_nearest
                }
            stringResource(resource)
        },
        colorBuilder = colorBuilder,
        unselectedColor = ColorPalette.ashLight,
        containerColor = Color.Transparent,
        textUnselectedColor = ColorPalette.white,
        textSelectedColor = Color(0xFF696969),
        enabledBuilder = isEnabled,
    )
}

// The "Nearest" option can only be chosen while sorting by distance is enabled.
private fun isSortEnabled(enabled: Boolean, it: StoreSelection) =
    it != StoreSelection.Nearest || enabled
