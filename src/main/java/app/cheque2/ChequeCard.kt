/*
 * Draws a white rounded card with a border and shadow that holds one row: a fixed-width logo on
 * the left, the label for the given ChequeType centered in the middle, and that type's icon on the
 * right. The type supplies the string, the font size and the drawable. The card keeps no state of
 * its own and changes only with the type passed in.
 */
package app.cheque2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.AppTypography
import com.vellarix.crfmobile.R

@Composable
fun ChequeCard(modifier: Modifier = Modifier, type: ChequeType) {
    val shape = RoundedCornerShape(12.dp)
    val stroke = BorderStroke(2.dp, AppColors.color38)

    // The caller's modifier comes first, and full width and 4dp of outer padding are added after
    // it, so the caller's settings apply before these.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(4.dp),
        shape = shape,
        backgroundColor = Color.White,
        border = stroke,
        elevation = 6.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.club_carrefour_vienes),
                contentDescription = null,
                modifier = Modifier.width(68.dp),
                tint = Color.Unspecified
            )

            // weight(1f) gives this Box all the width left after the 68dp logo and the 26dp icon,
            // so the label is centered between them rather than across the whole card.
            Box(
                modifier = Modifier
                    .weight(1f), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(type.text),
                    style = AppTypography.headingStyle.copy(
                        color = AppColors.color3,
                        fontSize = type.textSize.sp
                    )
                )
            }

            // Color.Unspecified turns off tinting, so the drawable keeps its own colors, as the
            // logo does.
            Icon(
                painter = painterResource(type.icon), contentDescription = null,
                modifier = Modifier.size(26.dp), tint = Color.Unspecified
            )

        }
    }
}
