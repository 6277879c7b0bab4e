/*
 * Draws one selectable row of a bottom-sheet list: a leading icon, a text column and a trailing
 * selection indicator. Whether any of productCount, subtitle or caption is non-null decides the
 * layout. It switches the row to top alignment, picks the expanded icon, adds a product count to
 * the title and, when enabled, shows a delete button under the selection icon. The row holds no
 * state of its own, and each callback is forwarded unchanged from its own tap target.
 */
package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.DrawableRes2 as DrawableRes
import resources.StringRes2 as StringRes
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.Size2
import app.ui3.Spacers
import app.ui3.Tier
import chat.IconComposables

/**
 * isSelected only picks the trailing icon, so the caller must change it after onClickItem for the
 * indicator to flip. Because clickable comes after padding in the modifier chain, taps inside the
 * 16dp margin do not reach onClickItem. isEnabled blocks the row click and hides the delete button
 * but leaves the toys-letter button active.
 */
@Composable
fun drawListItem(
    text: String,
    isSelected: Boolean,
    showButton: Boolean,
    productCount: Int? = null,
    subtitle: String? = null,
    caption: String? = null,
    isEnabled: Boolean = true,
    onClickItem: () -> Unit,
    onDeleteList: () -> Unit,
    onClickToysLetter: () -> Unit
) {

    //True when any extra info (count, subtitle or caption) is shown.
    val containTheMoreInfo: Boolean = if(productCount != null || subtitle != null || caption != null) true else false

    //Horizontally column for all the components
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.getColor22())
            .padding(16.dp)
            .clickable(
                enabled = isEnabled,
                onClick = { onClickItem(); }),
        verticalAlignment = if(containTheMoreInfo) Alignment.Top else Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ){
        //Icon on the left depends on whether extra info is shown.
        val iconSource = if(containTheMoreInfo){
            // The expanded icon is used when any single extra field is present, so a caption alone
            // is enough.
            painterResource(DrawableRes.listIconExpanded)
        }else{
            painterResource(DrawableRes.listIconCompact)
        }
        // Weights share the width left after the unweighted right column, so this icon gets 0.1 /
        // 1.1, about 9%, against the text column's 1f.
        Icon(
            painter = iconSource,
            contentDescription = "",
            modifier = Modifier.weight(0.1f),
            tint = Color.Unspecified
        )

        //Column that all the info.
    Column(
        modifier = Modifier
            .padding(start = 8.dp)
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        //Title
        val title = if(containTheMoreInfo){
            // A missing count still prints zero, so text "Groceries" with only a subtitle gives
            // "Groceries (0 prod.)", while productCount 3 gives "Groceries (3 prod.)".
            text + " (${productCount ?: 0} prod.)"
        }else{
            // Compact rows show the bare text with no count suffix.
            text
        }
        Text(
            text = title,
            color = AppColors.getColor3(),
            style = AppTypography.getTitleStyle()
        )

        //Subtitle
        if (subtitle != null) {
            // The 4dp vertical padding spaces the subtitle from both the title above and the
            // caption below.
            Text(
                modifier = Modifier.padding(vertical = 4.dp),
                text = subtitle,
                color = AppColors.getColor20(),
                style = AppTypography.getBodySmallStyle()
            )
        }


        //Caption
        if (caption != null) {
            Text(
                text = caption,
                color = AppColors.getColor27(),
                style = AppTypography.getCaptionSmallBoldStyle()
            )
        }

        //Second button for the case of 'toys letter'
        if (showButton) {
            // This gap is added only with the button, and showButton is independent of the
            // extra-info flag, so compact rows can show it too.
            Spacers.spacerHeight(4)
            // The button's own onClick fires onClickToysLetter, separate from the row's
            // onClickItem.
            CustomButton(
                ButtonProperties(
                    level = Tier.L1,
                    size = Size2.S,
                    text = stringResource(StringRes.toysLetterButton),
                    fontSize = 14.sp,
                    rightIcon = DrawableRes.toysLetterRightIcon,
                    leftIcon = DrawableRes.toysLetterLeftIcon,
                    onClick = {
                        onClickToysLetter()
                    }
                )
            )
        }
    }

        //Column on the right.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            //icon of selection.
            Icon(
                painter = painterResource(if (isSelected) DrawableRes.iconSelected else DrawableRes.iconUnselected),
                contentDescription = "",
                tint = Color.Unspecified
            )

            //Space between icons
            if(containTheMoreInfo && isEnabled) {
                // Compact or disabled rows never get the spacer or the delete button, so
                // onDeleteList is unreachable for them.
                Spacer(Modifier.height(8.dp))

                //Button to delete the list.
                IconButton(
                    onClick = {
                        onDeleteList()
                    },
                    content = IconComposables.painterContent
                )
            }
        }
    }
}
