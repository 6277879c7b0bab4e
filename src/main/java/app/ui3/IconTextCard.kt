/*
 * Draws a full-width, elevated card holding a row of an optional leading icon, up to two lines of
 * text and a fixed trailing icon. The checked flag works as an enabled switch. When it is false,
 * taps do nothing and both icons and the text turn AppColors.color16. When it is true, each null
 * color falls back on its own default: a white background, black text and an untinted leading
 * icon.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import resources.DrawableRes2
import app.theme2.AppColors
import app.theme2.AppTypography

@Composable
fun IconTextCard(
    iconRes: Int?,
    iconColor: Color?,
    text: String,
    textColor: Color?,
    backgroundColor: Color?,
    textAlign : TextAlign = TextAlign.Start,
    checked: Boolean = true,
    onClick: () -> Unit = {},
    modifier: Modifier
) {
    // The clickable modifier stays attached even when checked is false. A disabled card still
    // receives the tap, but the guard inside the lambda skips onClick.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = { if (checked) onClick() }),
        backgroundColor = backgroundColor ?: Color.White,
        elevation = 6.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // With a null iconRes the leading icon is left out entirely, so the text begins at the
            // row start plus its own 12dp padding.
            if(iconRes != null){
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = if (checked) {
                        iconColor ?: Color.Unspecified
                    } else {

                        AppColors.color16
                    }
                )
            }


            // Within the Row this takes 90% of the width left after the leading icon, leaving the
            // rest for the trailing icon. Text longer than two lines is cut with an ellipsis.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .fillMaxWidth(0.9f),
                style = AppTypography.titleStyle,
                color = if (checked) {
                    textColor ?: Color.Black
                } else {

                    AppColors.color16
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                textAlign = textAlign
            )
            // The weighted spacer takes whatever width the unweighted children leave, which pushes
            // the trailing icon to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(DrawableRes2.ic_card_trailing),
                contentDescription = "",
                tint = if (checked) {
                    // A null iconColor falls back to AppColors.color1 here, not to Unspecified as
                    // on the leading icon, so the trailing icon is always tinted.
                    iconColor ?: AppColors.color1
                } else {

                    AppColors.color16
                },
            )
        }

    }
}
