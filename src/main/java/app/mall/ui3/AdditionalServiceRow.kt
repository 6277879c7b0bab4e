/*
 * Draws one additional-service entry as a full-width row: an accent-tinted chevron, a small gap,
 * then the service text. The row centres its children vertically, so the icon lines up with the
 * text.
 */
package app.mall.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.vellarix.crfmobile.R

/**
 * Row composable for a single additional service entry.
 */
@Composable
fun ServiceRow(service: String) {
    // heightIn sets only a minimum height, so a label that wraps onto several lines makes the row
    // taller instead of clipping.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(AppTheme.spacing.rowHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon is decorative: a null contentDescription leaves screen readers reading only the
        // text.
        Icon(
            painter = painterResource(R.drawable.c4_ic_chevron_right),
            contentDescription = null,
            modifier =
                Modifier
                    .size(AppTheme.spacing.iconSize)
                    .testTag("additional_service_icon"),
            tint = AppTheme.extendedColors.accent,
        )
        Spacer(Modifier.width(AppTheme.spacing.spacingSmall))
        // weight(1f) gives the text all the width left after the icon and spacer, so long names
        // wrap.
        Text(
            text = service,
            modifier = Modifier.weight(1f),
            color = ColorPalette.textColor,
            style = AppTheme.extendedTypography.body,
        )
    }
}
