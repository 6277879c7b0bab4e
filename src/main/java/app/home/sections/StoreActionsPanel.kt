/*
 * Draws a lilac panel with a heading and three tappable rows, each of which calls back to the
 * caller. StoreActions builds the column, resolves localized strings and hands each ActionCard a
 * title, a click callback and a drawable id. ActionCard draws one row: a leading icon, a title
 * that fills the spare width, and a fixed trailing icon. Nothing here holds state, so a click goes
 * straight to the matching callback.
 */
package app.home.sections

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.evverel.sfc.AppDrawables
import resources.StringRes2 as StringRes
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette

/**
 * Private helper used only by StoreActions; icon must be a drawable resource id.
 */
@Composable
private fun ActionCard(
    title: String,
    onClick: () -> Unit,
    @DrawableRes icon: Int
) {
    // Clickable with Role.Button plus merged semantics makes accessibility services read the whole
    // card as one button labelled by its title.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(role = Role.Button, onClick = onClick).semantics(mergeDescendants = true){
            role = Role.Button
        },
        shape = AppTheme.shapes.medium,
        backgroundColor = ColorPalette.white,
        elevation = AppTheme.spacing.elevation
    ) {
        // heightIn keeps each row at least minHeight tall, even when the title is short.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = AppTheme.spacing.minHeight)
                .padding(
                    horizontal = AppTheme.spacing.medium,
                    vertical = AppTheme.spacing.small
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Decorative icon, so it has no content description and the title alone labels the
            // card.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = AppTheme.spacing.medium)
                    .size(AppTheme.spacing.iconSize)
            )
            // weight(1f) takes all the width left after both icons, which pushes the trailing icon
            // to the right edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = ColorPalette.textPrimary,
                style = AppTheme.textStyles.body
            )
            // Color.Unspecified tint draws the drawable in its own colors instead of the current
            // content color.
            Icon(
                painter = painterResource(AppDrawables.trailingIcon),
                contentDescription = null,
                modifier = Modifier.size(AppTheme.spacing.largeIconSize),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * The caller's modifier comes first in the chain, so its size or padding applies outside the lilac
 * background and inner padding.
 */
@Composable
fun StoreActions(
    onMoreInformationClick: () -> Unit,
    onSearchAnotherStoreClick: () -> Unit,
    onPurchasesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.lilac)
            .padding(AppTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.Start
    )
    {
        // heading() lets screen readers jump to this title.
        Text(stringResource(StringRes.storeActionsTitle), modifier = Modifier.semantics { heading() }, color = ColorPalette.textPrimary, style = AppTheme.typography.h5)

        // Cards appear from top to bottom in call order, spaced by the column's small gap.
        ActionCard(stringResource(StringRes.moreInformation), onMoreInformationClick,
            AppDrawables.moreInformationIcon)
        ActionCard(stringResource(StringRes.searchAnotherStore), onSearchAnotherStoreClick,
            AppDrawables.searchAnotherStoreIcon)
        ActionCard(stringResource(StringRes.purchases), onPurchasesClick,
            AppDrawables.purchasesIcon)
    }
}
