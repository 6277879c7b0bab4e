/*
 * Draws one tab as a clickable column: a padded label over a bar that fills the tab's width. Both
 * the label and the bar change colour, and the bar also changes thickness, with isSelected.
 */
package app.ui.quota

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

/** One tab of the movements' debit/credit tabs: its text, underlined while it is the selected one. */
@Composable
fun SelectableOption(modifier: Modifier = Modifier, text: String, isSelected: Boolean, onClick: () -> Unit) {
    // The click modifier is on the whole column, so a tap on the label or on the bar calls
    // onClick. Centring keeps the label over the middle of the bar.
    Column(modifier = modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 12.dp),
            color = if (isSelected) AppColors.color1 else AppColors.getColor20(),
            fontWeight = if (isSelected) FontWeight.W600 else FontWeight.W400,
            style = AppTypography.bodyMediumStyle
        )
        // A selected tab gets a 2dp bar in color1 and an unselected one a 1dp bar in color19,
        // matching the label's colour and weight change above.
        Box(
            Modifier
                .fillMaxWidth()
                .height(if (isSelected) 2.dp else 1.dp)
                .background(if (isSelected) AppColors.color1 else AppColors.color19)
        )
    }
}
