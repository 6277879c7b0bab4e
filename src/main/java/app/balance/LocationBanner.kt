/*
 * Renders a full-width, clickable store header on the theme background: the store name always
 * shows, and a status line under it slides in or out with AnimatedVisibility.
 */
package app.balance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.home5.HomeStoreLocationUiModel
import app.theme.AppTheme
import com.vellarix.crfmobile.R

/**
 * The home's store banner: the store's name (a click opens the store), and while [visible] whether
 * the user is inside it or it is their favourite.
 */
@Composable
fun LocationBanner(
    location: HomeStoreLocationUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
) {
    // Modifier order matters: background and clickable come before padding, so both cover the
    // padded area and the whole header stays tappable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .clickable(onClick = onClick)
            .padding(AppTheme.dimensions.screenPadding),
    ) {
        Text(location.storeName, style = AppTheme.typography.h4)
        // The line appears only when visible is true and at least one flag is set; for example
        // visible=true, inside=false and favourite=true shows it.
        AnimatedVisibility(visible = visible && (location.isInsideStore || location.isFavourite)) {
            // Inside wins when both flags are true, so a favourite store the user is in shows only
            // the inside text.
            Text(
                stringResource(if (location.isInsideStore) R.string.home_store_inside else R.string.home_store_favourite),
            )
        }
    }
}
