/*
 * Draws a full-width white card for one mall: a tappable row with a gas-station icon, a header
 * picked by the location mode and the mall name, followed by a divider whose colour also depends
 * on the mode. Tapping the row calls onSearch. The card keeps no state of its own, and all sizes,
 * colours, shapes and text styles come from AppTheme.
 */
package app.gasstation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import app.ui.fuel.LocationMode
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

@Composable
fun renderCard(mall: Mall, mode: LocationMode, onSearch: () -> Unit) {
    // Theme values are read once here and shared by every child below.
    val spacing = AppTheme.spacing
    val palette = AppTheme.colors
    val typography = AppTheme.extendedTypography
    val shapes = AppTheme.shapes

    // The white background sits on the outer column, so it covers both the row and the divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before clip and clickable, so the ripple and touch area cover only the
        // clipped inner shape, not the horizontal and bottom padding. Role.Button lets
        // accessibility services announce the row as a button. The icon inside has no content
        // description, so it is treated as decorative, and Color.Unspecified keeps the drawable's
        // own colours.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.horizontalPadding())
                .padding(bottom = spacing.bottomPadding())
                .clip(shapes.card())
                .clickable(role = Role.Button, onClick = onSearch),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing()),
        ) {
            // Left icon
            Icon(
                painter = painterResource(R.drawable.ic_deco_gas_station),
                contentDescription = null,
                modifier = Modifier.size(spacing.iconSize()),
                tint = Color.Unspecified,
            )

            // Texts
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacing.textSpacing()),
                horizontalAlignment = Alignment.Start
            ) {
                // Only Refueling gets the refueling header; any other mode, not just Nearby, falls
                // to the nearby header.
                Text(
                    text = stringResource(
                        if (mode == LocationMode.Refueling) R.string.gas_station_header_refueling
                        else R.string.gas_station_header_nearby
                    ),
                    style = typography.body()
                )
                // A name that is empty or only whitespace is replaced by the default string. Long
                // names stay on one line and end in an ellipsis. The heading semantics let screen
                // readers treat the name as a heading.
                Text(
                    text = mall.name.ifBlank { stringResource(R.string.gas_station_default_name) },
                    color = palette.primary,
                    style = typography.title(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    modifier = Modifier.semantics { heading() }
                )
            }
        }
        // This test runs the opposite way to the header test: only Nearby gets SilverGrey, and
        // every other mode gets Plum. For example, Refueling shows the refueling header with a
        // Plum divider, and Nearby shows the nearby header with a SilverGrey one.
        Divider(
            color = if (mode == LocationMode.Nearby) ColorPalette.SilverGrey else ColorPalette.Plum,
            thickness = spacing.dividerThickness(),
            startIndent = 0.dp
        )
    }
}
