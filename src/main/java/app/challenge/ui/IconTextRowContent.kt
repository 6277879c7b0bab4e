/*
 * Draws a centred lavender row with an icon and label chosen by the selected flag; the icon turns
 * white only when selected, while the label is always white.
 */
package app.challenge.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.theme3.lavender
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings

@Composable
fun IconTextRowContent(selected: Boolean) {
    // Background is applied before padding, so the 4 dp inset stays inside the lavender area.
    Row(
        modifier = Modifier
            .background(lavender)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The drawable is picked on each recomposition, so changing selected swaps the icon with
        // no state kept here.
        val icon =
            if (selected) AppDrawables.iconSelected else AppDrawables.iconUnselected
        // A Color.Unspecified tint leaves the unselected drawable in its own colours.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = if (selected) Color.White else Color.Unspecified
        )
        val text =
            if (selected) stringResource(id = AppStrings.labelSelected)
            else stringResource(id = AppStrings.labelUnselected)
        // Start padding keeps a 4 dp gap after the 24 dp icon.
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = text,
            color = Color.White,
            style = AppTypography.labelStyle()
        )
    }
}
