/*
 * Draws a featured store service as a full-width row that pairs the service's own icon with its
 * label. Both come from resource ids carried by the StoreService. Like ServiceRow, it keeps the
 * theme's minimum row height and centres its children vertically. The test tag on the row lets UI
 * tests find it.
 */
package app.mall.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import store.StoreService

/**
 * Row composable for a [StoreService].
 */
@Composable
fun FeatureRow(service: StoreService) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(AppTheme.spacing.rowHeight)
                .testTag("featured_service_row"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Color.Unspecified leaves the drawable's own colours untouched, unlike the accent-tinted
        // chevron in ServiceRow. The end padding separates the icon from the label.
        Icon(
            painter = painterResource(service.icon),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier =
                Modifier
                    .padding(end = AppTheme.spacing.spacingSmall)
                    .size(AppTheme.spacing.featuredIconSize),
        )
        // No weight is set, so the text takes only its measured width.
        Text(
            text = stringResource(service.label),
            color = ColorPalette.textColor,
            style = AppTheme.extendedTypography.body,
        )
    }
}
