/*
 * Builds the composable pieces of one screen as lambda values for a caller to place. The lambda
 * that takes PaddingValues is the scrolling body: an intro text above a tinted section that stacks
 * three action buttons. There are three header rows, each an icon and a title, and three detail
 * blocks, each with two label rows split by a divider and a trailing next icon. The header and
 * detail values have a RowScope receiver, so they can only be invoked inside a Row, and their
 * children are laid out horizontally by that Row.
 */
package app.legal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.DrawableRes2
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui.components.AppTopBar
import app.ui3.Spacers
import com.evverel.sfc.ResourceIds

/**
 * Each member is a val holding a lambda rather than a function, so callers pass it as a slot
 * argument and invoke it inside the matching scope.
 */
object RowComposables {
    /**
     * Modifiers apply from outside in. The caller's padding shrinks the scroll viewport, and the
     * system bar insets come after verticalScroll, so they become space inside the scrolled
     * content and scroll away with it.
     */
    val scaffoldContent = @Composable { padding: PaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This text sits outside the tinted column, so it keeps the parent's background and
            // has 16dp side and 24dp top and bottom margins.
            Text(
                text = stringResource(ResourceIds.screenIntro),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                color = Color.Black,
                style = AppTypography.bodyMediumStyle
            )
            // Inside verticalScroll the height constraint is unbounded, so fillMaxSize only fills
            // the width here. The background covers just the buttons and spacers, not the rest of
            // the viewport.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = AppColors.sectionBackground)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // There are four spacer calls with 24 each: one above the first button, one
                // between each pair and one below the last, so no button touches the section's
                // edges.
                Spacers.spacerHeight(24)
                // Buttons are listed tertiary, then secondary, then primary, so the primary action
                // ends up at the bottom of the section.
                TertiaryActionButton()
                Spacers.spacerHeight(24)
                SecondaryActionButton()
                Spacers.spacerHeight(24)
                PrimaryActionButton()
                Spacers.spacerHeight(24)
            }
        }
    }

    /**
     * Takes no padding parameter; the title string is resolved on each composition, so it follows
     * the current locale.
     */
    val headerContent = @Composable {
        AppTopBar.TopBar(stringResource(ResourceIds.screenTitle))
    }

    /**
     * Padding is applied before size, so the icon slot is 40dp wide: a 24dp icon followed by a
     * 16dp gap before the title.
     */
    val cardRowOne: @Composable (RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(DrawableRes2.cardIcon),
            contentDescription = "Card",
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp),
            tint = AppColors.sectionIconTint
        )
        Text(
            text = stringResource(ResourceIds.cardSectionTitle),
            color = Color.Black,
            style = AppTypography.subtitleStyle
        )
    }

    /**
     * The receiver is RowScope but the body is a single full-width Column, so the enclosing Row's
     * arrangement has one child to place.
     */
    val nextRowOne: @Composable (RowScope.() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the label to the start and the icon to the end. The bottom
            // padding of 16dp puts space between this row and the divider.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This label has no weight. It is measured before the icon and can take as much
                // width as it needs.
                Text(
                    text = stringResource(ResourceIds.cardSectionFirstItem),
                    style = AppTypography.regularStyle16
                )
                Icon(
                    painter = painterResource(DrawableRes2.nextIcon),
                    contentDescription = "Next",
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.nextIconTint
                )
            }
            // The 1dp divider spans the Column's full width. With the 16dp padding on each
            // neighbouring row, it sits centred in 32dp of space.
            Divider(
                color = AppColors.dividerColor,
                thickness = 1.dp
            )
            // Top padding mirrors the first row's bottom padding, so the two rows sit the same
            // distance from the divider.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this label the width left after the 16dp icon is measured. A
                // long string wraps instead of pushing the icon out. The 8dp end padding lies
                // inside that weighted width, so there is at least 8dp between the text and the
                // icon.
                Text(
                    text = stringResource(ResourceIds.cardSectionSecondItem),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    style = AppTypography.regularStyle16
                )
                Icon(
                    painter = painterResource(DrawableRes2.nextIcon),
                    contentDescription = "Next",
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.nextIconTint
                )
            }
        }
    }

    /**
     * Same layout as cardRowOne with a different icon and title. A change to the spacing of one
     * header row has to be repeated in the other two to keep them aligned.
     */
    val cardRowTwo: @Composable (RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(DrawableRes2.cardIconAlt),
            contentDescription = "Card",
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp),
            tint = AppColors.sectionIconTint
        )
        Text(
            text = stringResource(ResourceIds.secondCardSectionTitle),
            color = Color.Black,
            style = AppTypography.subtitleStyle
        )
    }

    /**
     * Same two-row, divider and icon structure as nextRowOne, filled with the second card
     * section's strings.
     */
    val nextRowTwo: @Composable (RowScope.() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unweighted, like the first label in the other blocks.
                Text(
                    text = stringResource(ResourceIds.secondCardSectionFirstItem),
                    style = AppTypography.regularStyle16
                )
                Icon(
                    painter = painterResource(DrawableRes2.nextIcon),
                    contentDescription = "Next",
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.nextIconTint
                )
            }
            Divider(
                color = AppColors.dividerColor,
                thickness = 1.dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weighted for the same reason as the second label in nextRowOne, so the trailing
                // icon stays at a fixed position.
                Text(
                    text = stringResource(ResourceIds.secondCardSectionSecondItem),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    style = AppTypography.regularStyle16
                )
                Icon(
                    painter = painterResource(DrawableRes2.nextIcon),
                    contentDescription = "Next",
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.nextIconTint
                )
            }
        }
    }

    /**
     * Header row for the loans section, using the same 24dp icon and 16dp gap as the card header
     * rows.
     */
    val loansRow: @Composable (RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(DrawableRes2.loansIcon),
            contentDescription = "Loans",
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp),
            tint = AppColors.sectionIconTint
        )
        Text(
            text = stringResource(ResourceIds.loansSectionTitle),
            color = Color.Black,
            style = AppTypography.subtitleStyle
        )
    }

    /**
     * Detail block for the loans section, with the same structure and padding as the other two
     * blocks.
     */
    val nextRowThree: @Composable (RowScope.() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(ResourceIds.loansSectionFirstItem),
                    style = AppTypography.regularStyle16
                )
                Icon(
                    painter = painterResource(DrawableRes2.nextIcon),
                    contentDescription = "Next",
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.nextIconTint
                )
            }
            Divider(
                color = AppColors.dividerColor,
                thickness = 1.dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The loans block's second label wraps within the space left by the icon and the
                // 8dp gap, like the matching labels above.
                Text(
                    text = stringResource(ResourceIds.loansSectionSecondItem),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    style = AppTypography.regularStyle16
                )
                // Every trailing icon uses the same drawable, 16dp size and tint, so all three
                // blocks show identical chevrons.
                Icon(
                    painter = painterResource(DrawableRes2.nextIcon),
                    contentDescription = "Next",
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.nextIconTint
                )
            }
        }
    }
}
