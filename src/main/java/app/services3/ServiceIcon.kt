/*
 * Draws a service's icon at theme size, choosing a local drawable or a remote image by whether the
 * configuration has an icon resource.
 */
package app.services3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import app.services2.ServiceConfiguration
import app.theme.AppTheme

@Composable
internal fun ServiceIcon(service: ServiceConfiguration) {
    val iconRes = service.iconRes
    // With no resource id, the icon loads from the URL at the remote size; neither branch has a
    // content description, so both stay decorative.
    if (iconRes == null) {
        AsyncImage(
            model = service.iconUrl,
            contentDescription = null,
            modifier = Modifier.size(AppTheme.spacing.remoteIconSize),
            contentScale = ContentScale.Fit,
        )
    } else {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(AppTheme.spacing.iconSize),
            contentScale = ContentScale.Fit,
            colorFilter = if (service.monochromeIcon) {
                ColorFilter.tint(AppTheme.extendedColors.iconTint)
            } else {
                null
            },
        )
    }
}
