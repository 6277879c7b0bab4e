/*
 * Renders the store section of the home screen as a column holding a title header, a search card
 * built by the private StoreSearchButton, and a geo activation card. Both click handlers pass
 * straight through from the caller, so no state lives here. Each child gets the same horizontal
 * padding, and the column uses that value for its spacing and top and bottom padding.
 */
package app.home5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.balance.ActionCard
import app.screens2.HeaderRow
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import app.ui7.AppButton
import com.evverel.sfc.AppDrawables
import resources.StringRes2
import resources.DrawableRes2

/**
 * The caller's modifier comes first in the chain, ahead of the full width, background and padding
 * set here.
 */
@Composable
fun HomeStoreContent(
    onSearchStoreClick: () -> Unit,
    onActivateGeoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(vertical = AppTheme.spacing.sectionPadding()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionPadding()),
        horizontalAlignment = Alignment.Start
    ) {
        HeaderRow(
            title = stringResource(id = StringRes2.homeStoreTitle),
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.sectionPadding())
        )

        StoreSearchButton(
            onClick = onSearchStoreClick,
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.sectionPadding())
        )

        // The geo card has no condition around it, so it shows whenever this runs, and its tap
        // goes to onActivateGeoClick unchanged.
        ActionCard(
            title = stringResource(id = StringRes2.activateGeoTitle),
            description = stringResource(id = StringRes2.activateGeoMessage),
            actionText = stringResource(id = StringRes2.activateGeoAction),
            onClick = onActivateGeoClick,
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.sectionPadding())
        )
    }
}

/**
 * Shows a message beside an illustration, then a full-width button; only the button forwards taps
 * to onClick.
 */
@Composable
private fun StoreSearchButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Sky blue at 60% opacity gives a translucent fill, so the section background shows through
    // the card shape.
    val glassColor = ColorPalette.skyBlue.copy(alpha = 0.6f)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(glassColor, AppTheme.shapes.cardShape())
            .padding(AppTheme.spacing.cardPadding()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.cardItemSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        // heightIn sets only a minimum, so long text can make the row taller; the image takes that
        // minimum as its fixed height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(AppTheme.spacing.rowMinHeight()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width the fixed-size image leaves, and the end
            // padding keeps it off the image.
            Text(
                text = stringResource(id = StringRes2.storeSearchMessage),
                modifier = Modifier
                    .weight(1f)
                    .padding(end = AppTheme.spacing.cardPadding()),
                color = ColorPalette.mist,
                style = AppTheme.extendedTypography.cardText()
            )
            // The image is decorative, so contentDescription is null and accessibility services
            // skip it.
            Image(
                painter = painterResource(id = AppDrawables.storeSearchImage),
                contentDescription = null,
                modifier = Modifier.size(
                    width = AppTheme.spacing.imageWidth(),
                    height = AppTheme.spacing.rowMinHeight()
                )
            )
        }
        AppButton(
            text = stringResource(id = StringRes2.storeSearchAction),
            modifier = Modifier.fillMaxWidth(),
            icon = DrawableRes2.storeSearchButtonType,
            onClick = onClick
        )
    }
}
