/*
 * Draws one card for a CardType inside a Row: a white card with 12 dp rounded corners and a 2 dp
 * themed border, holding the type's icon above its centred label. The icon, the text resource and
 * the font size all come from the CardType, so cards in one row differ only by that value.
 */
package app.cheque2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme2.AppColors
import app.theme2.AppTypography

/**
 * As a RowScope extension it can only be called inside a Row, where weight(1f) makes sibling cards
 * share the row width equally; for example, three cards each get a third.
 */
@Composable
fun RowScope.ChequeahorroSquareM2(
    modifier: Modifier = Modifier,
    type: CardType,
) {
    val shape = RoundedCornerShape(12.dp)
    val stroke = BorderStroke(2.dp, AppColors.color38)

    Card(
        modifier = modifier
            .height(122.dp)
            .weight(1f),
        shape = shape,
        backgroundColor = Color.White,
        border = stroke,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(type.icon),
                contentDescription = null,
                modifier = Modifier,
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.height(6.dp))
            // textSize is converted with .sp, so a value of 14 renders at 14 sp, and centred
            // alignment keeps wrapped labels balanced under the icon.
            Text(
                text = stringResource(type.text),
                textAlign = TextAlign.Center,
                style = AppTypography.headingStyle.copy(
                    color = Color.Black,
                    fontSize = type.textSize.sp,
                ),
            )
        }
    }
}
