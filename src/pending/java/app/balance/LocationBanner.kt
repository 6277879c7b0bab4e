/*
 * Draws a tappable store-location row from a HomeStoreLocationUiModel: the inside or outside
 * label, the store name, a favourite icon and a trailing icon. A coloured strip sits beneath the
 * row while the user is inside the store. The row merges into one accessibility node described by
 * a sentence built from the same label and states. The visible flag drives a vertical slide in and
 * out.
 */
package app.balance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.home5.HomeStoreLocationUiModel
import app.theme.AppTheme
import app.theme2.AppColors
import app.theme2.AppTypography
import app.typography.TextStyles
import app.ui.colorpalette.ColorPalette
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings
import app.components.ToggleButton
import app.drawables.CommonDrawables

/**
 * Store location banner that slides down from above when shown; tapping the row calls onClick.
 */
@Composable
fun LocationBanner(
    location: HomeStoreLocationUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
) {
    // This label is reused both as the visible first line and inside the accessibility
    // description, so the two always agree.
    val storeActionLabel = stringResource(
        if (location.isInsideStore) AppStrings.insideStore else AppStrings.outsideStore,
    )
    // Composes one spoken sentence from the inside or outside state, the store name and the
    // favourite state, because the icons below carry no description of their own.
    val accessibilityLabel = stringResource(
        AppStrings.locationBannerDescription,
        storeActionLabel,
        location.storeName,
        stringResource(if (location.isFavourite) AppStrings.favouriteStore else AppStrings.notFavouriteStore),
    )

    // slideInVertically { -it } starts the content one full height above its place, and
    // slideOutVertically { -it } moves it up by that height; a banner 56 dp tall enters from -56
    // dp. Once the exit finishes, AnimatedVisibility removes the content from the composition.
    AnimatedVisibility(
        modifier = modifier.fillMaxWidth(),
        visible = visible,
        enter = slideInVertically { -it },
        exit = slideOutVertically { -it },
    ) {
        // defaultMinSize only sets a floor, so a taller row plus the inside-store strip can make
        // the surface higher than minTouchHeight. The elevation reuses the small spacing value as
        // its depth.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = AppTheme.spacings.minTouchHeight),
            color = ColorPalette.white,
            elevation = AppTheme.spacings.smallSpacing,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The click handler and the semantics sit on this row only, so the strip below is
                // outside the tappable area. padding comes after clickable, so the padded margin
                // is still part of the touch target.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = onClick,
                            onClickLabel = stringResource(AppStrings.locationBannerClickLabel),
                            role = Role.Button,
                        )
                        .semantics(mergeDescendants = true) {
                            // The descendants are merged, so the row is announced as one element
                            // described by accessibilityLabel. The icons set no description of
                            // their own and add nothing to it.
                            contentDescription = accessibilityLabel
                            role = Role.Button
                        }
                        .padding(
                            horizontal = AppTheme.spacings.horizontalPadding,
                            vertical = AppTheme.spacings.verticalPadding,
                        )
                        .heightIn(min = AppTheme.spacings.minTouchHeight),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Mirrors the inside-store state; it is display only, with no handler of its
                    // own.
                    ToggleButton(
                        isEnabled = location.isInsideStore,
                        modifier = Modifier.padding(end = AppTheme.spacings.iconTextSpacing),
                        null,
                    )

                    // weight(1f) gives the text column all the width left after the toggle and the
                    // two icons, so a long store name ellipsizes instead of pushing the icons out.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = storeActionLabel,
                            color = ColorPalette.textPrimary,
                            style = AppTypography.labelStyle,
                        )

                        // maxLines 1 keeps a long store name from wrapping onto a second line.
                        Text(
                            text = location.storeName,
                            color = AppTheme.extendedColors.secondaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyles.bodyLargeStyle,
                        )
                    }

                    // The favourite and non-favourite icons come from two different drawable sets.
                    // Both are tinted with iconTint, so only their shape tells the two states
                    // apart.
                    Icon(
                        painter = painterResource(
                            if (location.isFavourite) AppDrawables.favouriteStoreIcon else CommonDrawables.nonFavouriteStoreIcon,
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = AppTheme.spacings.iconStartPadding,
                                end = AppTheme.spacings.iconEndPadding,
                            )
                            .size(AppTheme.spacings.iconSize),
                        tint = AppColors.iconTint,
                    )

                    // The trailing icon has no description, so the row's click label is what tells
                    // a screen reader user what a tap does.
                    Icon(
                        painter = painterResource(AppDrawables.trailingIcon),
                        contentDescription = null,
                        modifier = Modifier.padding(AppTheme.spacings.smallSpacing),
                        tint = AppColors.iconTint,
                    )
                }

                // Coloured strip shown below the banner while the user is inside the store
                if (location.isInsideStore) {
                    // An empty row whose only job is to show the background colour at the minimum
                    // strip height.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = AppTheme.spacings.stripHeight)
                            .background(ColorPalette.plum),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                    }
                }
            }
        }
    }
}
