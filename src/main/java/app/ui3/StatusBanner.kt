/*
 * Shows a result banner for a TitledCard: the ResultStatus picks the border colour, the background
 * colour and the fallback icon, and outlinedIconTextCard draws the card inside a Box. When
 * showClose is true, a close button is laid over the card's end edge and runs the card's onClick.
 * None of the three when expressions has an else branch, so a new ResultStatus value will not
 * compile until each of them handles it.
 */
package app.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import resources.DrawableRes2
import app.theme2.AppColors

@Composable
fun showBanner(modifier: Modifier = Modifier, properties: TitledCard, showClose: Boolean = false, status: ResultStatus) {
    // The title is drawn at W600 when the card carries extra content below it, and at regular W400
    // when it has text only.
    val fontWeight = if (properties.content != null) FontWeight.W600 else FontWeight.W400
    val borderColor = when (status) {
        ResultStatus.SUCCESS -> BorderStroke(1.dp, AppColors.color6)
        ResultStatus.FAILURE -> BorderStroke(1.dp, AppColors.color7)
        ResultStatus.INFO -> BorderStroke(1.dp, AppColors.color24)
    }

    val resultBackgroundColor = when (status) {
        ResultStatus.SUCCESS -> AppColors.color29
        ResultStatus.FAILURE -> AppColors.color10
        ResultStatus.INFO -> AppColors.color26
    }

    // Falls back to the status icon when the card sets none
    val icon = properties.titleIcon ?: when (status) {
        ResultStatus.SUCCESS -> DrawableRes2.successIcon
        ResultStatus.FAILURE -> DrawableRes2.failureIcon
        ResultStatus.INFO -> DrawableRes2.infoIcon
    }
    // When the close button is shown, the card's end padding grows from 16dp to 40dp. The button
    // is 18dp wide and sits 16dp from the edge, which takes 34dp, so the text stays clear of it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
        content = {
            outlinedIconTextCard(
                modifier = Modifier.fillMaxWidth(),
                text = properties.titleText,
                spans = properties.boldText,
                fontWeight = fontWeight,
                color = properties.titleColor,
                iconSize = 18.dp,
                iconRes = icon,
                extraContent = properties.content,
                backgroundColor = resultBackgroundColor,
                borderStroke = borderColor,
                contentPadding = PaddingValues(12.dp, 12.dp, end = if (showClose) 40.dp else 16.dp, 12.dp)
            )
            if (showClose) {
                // The button is aligned to the vertical centre of the end edge, so it follows the
                // height of the whole banner rather than the title line.
                IconButton(
                    onClick = properties.onClick,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(18.dp)
                        .align(Alignment.CenterEnd),
                    content = ComposableSingletons.closeIcon
                )
            }
        }
    )
}
