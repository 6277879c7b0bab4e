/*
 * Draws a mall header row with the mall's logo, its name and a star button for marking the mall as
 * a favourite. FavouriteRow holds no state of its own. The caller supplies isFavourite and
 * isLoading and owns what happens in onFavouriteClick. Those two flags decide the star's icon,
 * whether it can be tapped, whether a spinner is shown and what a screen reader announces.
 * favouriteSemantics puts that announcement and the Button role onto the star's merged semantics
 * node.
 */
package app.mall.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.barcode.ShopPinType
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

/**
 * The caller is expected to set isLoading while its favourite request runs and then pass the new
 * isFavourite.
 */
@Composable
fun FavouriteRow(mall: Mall, isFavourite: Boolean, isLoading: Boolean, onFavouriteClick: () -> Unit) {
    // Picks one of two string resources by isFavourite and fills in mall.name, so the spoken text
    // states either that this mall is a favourite or that the button will mark it as one.
    val favouriteDescription: String = stringResource(
        if (isFavourite) R.string.store_information_is_favourite else R.string.store_information_mark_favourite,
        mall.name

    )
    // The star is tappable only when the mall is not yet a favourite and nothing is loading. For
    // example, isFavourite=false with isLoading=false enables it, while isFavourite=true disables
    // it even after loading ends, so this row cannot remove a favourite.
    val enabled = isFavourite.not() && isLoading.not()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.spacing.small()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The logo is decorative (null description); the mall name in the column carries the
        // identity.
        Image(
            modifier = Modifier
                .padding(top = AppTheme.spacing.small())
                .size(
                    AppTheme.spacing.logoSize()
                ),
            painter = painterResource(
                id = ShopPinType.getLogo(mall.mallType)
            ),
            contentDescription = null
        )
        // weight(1f) lets the name take all space between the fixed-size logo and the star.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AppTheme.spacing.horizontalPadding()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Marking the name as a heading lets screen-reader users jump to it; long names stop
            // at two lines with an ellipsis.
            Text(
                text = mall.name,
                color = ColorPalette.textColor(),
                style = AppTheme.extendedTypography.title(),
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .semantics {
                        heading()
                    },
                maxLines = 2
            )
        }
        // clip comes before clickable so the touch ripple is cut to the button shape; the `true`
        // passed to semantics merges the inner icon or spinner into this node.
        Box(
            modifier = Modifier
                .size(AppTheme.spacing.touchTargetSize())
                .clip(AppTheme.shapes.button())
                .clickable(
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onFavouriteClick
                )
                .semantics(true) { favouriteSemantics(favouriteDescription, this@semantics) },
            contentAlignment = Alignment.Center
        ) {
            // The spinner replaces the star while loading and uses the same iconSize, so the row
            // does not shift when the state changes.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(
                            AppTheme.spacing.iconSize()
                        ),
                    strokeWidth = AppTheme.spacing.progressStrokeWidth()
                )
            } else {
                // A filled star means favourite and an outlined one means selectable; its null
                // description leaves the announcement to favouriteDescription.
                Icon(
                    modifier = Modifier
                        .size(
                            AppTheme.spacing.iconSize()
                        ),
                    painter = painterResource(
                        if (isFavourite)
                            R.drawable.ic_star_selected_blue
                        else
                            R.drawable.ic_star_selectable
                    ),
                    contentDescription = null,
                    tint = ColorPalette.lightBlue
                )
            }
        }
    }
}

/**
 * Sets the spoken description and the Button role on the star's semantics receiver, passed in from
 * the Box's semantics block.
 */
private fun favouriteSemantics(favouriteDescription: String, semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.contentDescription = favouriteDescription
    semanticsPropertyReceiver.role = Role.Button
}
