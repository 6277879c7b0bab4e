/*
 * Draws a tappable message card: one row with up to two lines of text and a trailing arrow icon,
 * and a tap anywhere runs onClick. The default shape rounds three corners by 20dp and leaves the
 * bottom-end corner square, since RoundedCornerShape takes topStart, topEnd, bottomEnd and
 * bottomStart in that order.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import resources.DrawableRes2
import app.theme2.AppColors
import app.theme2.AppTypography

@Composable
fun clickableMessage(
    message: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    cornerBorderRadius: RoundedCornerShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 20.dp),
) {
    // Modifier order matters here: clip comes before clickable and background, so the ripple and
    // the fill stay inside the shape. Padding comes last, so the 16dp inset sits inside the border
    // and the padded area can still be tapped.
    Row(
        modifier = modifier
            .shadow(
                elevation = 30.dp,
                shape = cornerBorderRadius,
                spotColor = Color.Gray
            )
            .clip(cornerBorderRadius)
            .clickable { onClick() }
            .background(AppColors.color51)
            .border(1.dp, AppColors.color1, shape = cornerBorderRadius)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text all the width the icon leaves free, so a long message is cut
        // with an ellipsis after two lines and does not push the arrow out of the row.
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = AppColors.color52,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.bodySmallStyle,
        )
        Icon(
            imageVector = ImageVector.vectorResource(id = DrawableRes2.arrowIcon),
            contentDescription = null,
            tint = AppColors.color1,
        )
    }
}
