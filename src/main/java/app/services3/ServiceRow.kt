/*
 * Draws one tappable service entry as a row: the service icon, the title filling the middle, and a
 * trailing arrow in a small shaped surface. For accessibility the whole row acts as one button.
 * The clickable modifier gives it the Button role and a click label built from the title. The
 * semantics modifier merges the children, so screen readers treat the row as a single node. The
 * order of the modifier chain decides the shape, the click area and the inner spacing.
 */
package app.services3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import app.services2.ServiceConfiguration
import app.theme.AppTheme
import com.vellarix.crfmobile.R

@Composable
fun serviceRow(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    service: ServiceConfiguration
) {
    // The service title is formatted into the string resource, so each row announces its own
    // service.
    val actionDescription = stringResource(
        id = R.string.more_open_service_accessibility,
        service.title
    )

    // clip comes before background, so the background takes the card shape. clickable sits after
    // clip, so its indication is clipped too. padding is last, so the touch area includes the
    // padded margin.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = AppTheme.spacing.rowMinHeight)
            .clip(AppTheme.shapes.cardShape)
            .background(AppTheme.extendedColors.cardBackground)
            .clickable(
                onClickLabel = actionDescription,
                role = Role.Button,
                onClick = onClick
            )
            .semantics(mergeDescendants = true, properties = {})
            .padding(horizontal = AppTheme.spacing.itemSpacing, vertical = AppTheme.spacing.smallSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        ServiceIcon(service)
        // weight(1f) gives the title all the width left after the icon and the arrow, which pushes
        // the arrow to the end.
        Text(
            text = service.title,
            modifier = androidx.compose.ui.Modifier.weight(1f),
            color = AppTheme.extendedColors.textPrimary,
            style = AppTheme.extendedTypography.bodyText
        )
        // The Surface's content reuses the shared lambda from ComposableHolder, so every row
        // passes the same instance.
        Surface(
            modifier = androidx.compose.ui.Modifier.size(AppTheme.spacing.iconContainerSize),
            shape = AppTheme.shapes.cardShape,
            color = AppTheme.colors.background,
            content = ComposableHolder.arrowIcon
        )
    }
}
