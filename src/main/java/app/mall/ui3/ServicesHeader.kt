/*
 * Draws the header row of an expandable services section, with a sage heading on the left and a
 * tappable toggle link on the right. The caller owns both the expanded flag and the onToggle
 * action. This row reads expanded only to choose the link text: store_information_see_less when
 * true and store_information_see_all when false. A tap just calls onToggle, so the label changes
 * only after the caller flips its own state and recomposes this row.
 */
package app.mall.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.vellarix.crfmobile.R

@Composable
fun drawServicesHeader(
    expanded: Boolean,
    onToggle: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.spacing.xSmall)
            .testTag("services_header"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The heading semantics let screen readers jump to this title. Weight 1f pushes the toggle
        // link to the far end of the row.
        Text(
            text = stringResource(R.string.store_information_services),
            modifier = Modifier
                .weight(1f)
                .semantics { heading() },
            color = ColorPalette.getSage(),
            style = AppTheme.extendedTypography.title()
        )

        // Padding is applied after clickable, so the touch target covers the padded area as well
        // as the text.
        Text(
            text = stringResource(
                if (expanded) R.string.store_information_see_less else R.string.store_information_see_all
            ),
            modifier = Modifier
                .clip(AppTheme.shapes.small)
                .clickable(
                    role = Role.Button,
                    onClick = onToggle
                )
                .padding(AppTheme.spacing.medium),
            color = AppTheme.extendedColors.plum(),
            style = AppTheme.extendedTypography.title()
        )
    }
}
