/*
 * Draws a status banner in Compose. The caller controls visibility through showBanner and supplies
 * the text, background colour and tap action through BannerProperties. The ResultStatus picks both
 * the border colour and the leading icon. When showBanner is false, nothing is composed, so the
 * banner takes no space.
 */
package ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ResultStatus
import resources.DrawableRes2

/**
 * A message banner over the screen while showBanner is true: the status icon and the title (the
 * body lines under it when they say more than the title); a tap calls the properties' onClick.
 */
@Composable
fun showBanner(modifier: Modifier = Modifier, bannerProperties: BannerProperties, showBanner: Boolean, icon: ResultStatus) {
    if (!showBanner) return
    val shape = RoundedCornerShape(8.dp)
    // Both whens are used as expressions over the three ResultStatus values, so a new status needs
    // a branch here and in the icon choice below.
    val border = when (icon) {
        ResultStatus.SUCCESS -> AppColors.color6
        ResultStatus.FAILURE -> AppColors.color7
        ResultStatus.INFO -> AppColors.color24
    }
    val iconRes = when (icon) {
        ResultStatus.SUCCESS -> DrawableRes2.successIcon
        ResultStatus.FAILURE -> DrawableRes2.failureIcon
        ResultStatus.INFO -> DrawableRes2.infoIcon
    }
    Row(
        modifier = modifier.fillMaxWidth()
            .border(BorderStroke(1.dp, border), shape)
            .background(bannerProperties.backgroundColor, shape)
            .clickable(onClick = bannerProperties.onClick)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Color.Unspecified leaves the drawable's own colours untinted, and the null description
        // leaves only the texts for accessibility.
        Icon(painterResource(iconRes), contentDescription = null, tint = Color.Unspecified)
        androidx.compose.foundation.layout.Column {
            Text(text = bannerProperties.title, color = AppColors.color20, style = AppTypography.regularStyle16)
            // Lines equal to the title are dropped. For example, content ["Saved", "Card added"]
            // under the title "Saved" shows only "Card added", and an empty or title-only list
            // shows the title alone.
            bannerProperties.content.filter { it != bannerProperties.title }.forEach {
                Text(text = it, color = AppColors.color20)
            }
        }
    }
}
