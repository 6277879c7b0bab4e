/*
 * Draws one fixed-height card for cheque savings data inside a Row, with every text, color, size
 * and icon taken from a ChequeSavingsCardModel. The composable keeps no state and calls nothing
 * back, so its output depends only on the model. Two checks on the model pick the layout. The
 * first is whether the icon is the chequeahorro_proximamente drawable, which replaces the plain
 * icon with an icon and a fixed label. The second is isAcumuladoOrDisponible, which puts center
 * beside the icon with two text lines below; otherwise center and rightMediumText go under the
 * icon.
 */
package app.cheque2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppTypography
import com.vellarix.crfmobile.R

/**
 * The RowScope receiver is needed for weight(1f), so callers must place this in a Row. Sibling
 * cards with equal weight split the row's width evenly; three of them each get one third.
 */
@Composable
fun RowScope.ChequeahorroSquareM1(
    modifier: Modifier = Modifier,
    model: ChequeSavingsCardModel
) {
    // The card's height is fixed at 122 dp whatever the text sizes, and both the fill and the 2 dp
    // border colors come from the model.
    Card(
        modifier = modifier
            .height(122.dp)
            .weight(1f),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = model.backgroundColor,
        border = BorderStroke(2.dp, model.borderColor)
    ) {
        // The Box centers the column in the card; padding(0.dp) adds no space.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(0.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The top row holds the icon area and, when isAcumuladoOrDisponible is true, the
                // center value placed to its right.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // For the proximamente icon, the icon and a fixed string sit 4 dp apart, and
                    // no check badge is drawn even if rightBottomTextColor is set.
                    if (model.icon == R.drawable.chequeahorro_proximamente) {
                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // Color.Unspecified as tint keeps the drawable's own colors, and only
                            // the width is set from iconSize.
                            Icon(
                                painter = painterResource(model.icon),
                                contentDescription = null,
                                modifier = Modifier.width(model.iconSize.dp),
                                tint = Color.Unspecified
                            )
                            Text(
                                text = stringResource(R.string.chequeahorro_proximamente_1),
                                style = AppTypography.headingStyle.copy(
                                    color = Color.Black,
                                    fontSize = model.centerTextSize.sp
                                )
                            )
                        }
                    } else {
                        // The Box lets the check badge below overlap the main icon.
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.TopStart
                        ) {
                            // This is drawn before the badge, so the badge added next in the same
                            // Box paints on top of it.
                            Icon(
                                painter = painterResource(model.icon),
                                contentDescription = null,
                                modifier = Modifier.width(model.iconSize.dp),
                                tint = Color.Unspecified
                            )
                            // Check badge over the icon's top-left corner when a bottom text color is set
                            model.rightBottomTextColor?.let { color ->
                                Icon(
                                    painter = painterResource(R.drawable.ic_check_ok),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(18.dp)
                                        .align(Alignment.TopStart)
                                        .offset(x = (-10).dp, y = (-6).dp),
                                    tint = Color.Unspecified
                                )
                            }
                        }
                    }
                    // The center value here uses centerValueTextSize, not the centerTextSize used
                    // in the other branches.
                    if (model.isAcumuladoOrDisponible) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = model.center,
                            textAlign = TextAlign.Center,
                            style = AppTypography.headingStyle.copy(
                                color = model.textColorCenter,
                                fontSize = model.centerValueTextSize.sp
                            )
                        )
                    }
                }
                // The 6 dp gap under the top row is skipped for the proximamente icon.
                if (model.icon != R.drawable.chequeahorro_proximamente) {
                    Spacer(modifier = Modifier.height(6.dp))
                }
                // A null rightTopText or rightBottomText is shown as an empty string.
                if (model.isAcumuladoOrDisponible) {
                    Text(
                        text = model.rightTopText ?: "",
                        style = AppTypography.headingStyle.copy(color = model.textColor)
                    )

                    // rightBottomTextColor both colors this line and turns on the check badge;
                    // when it is null, the line falls back to textColor and no badge appears.
                    Text(
                        text = model.rightBottomText ?: "",
                        style = AppTypography.headingStyle.copy(color = model.rightBottomTextColor ?: model.textColor)
                    )
                } else {
                    // Otherwise center sits under the icon in black at centerTextSize, followed by
                    // rightMediumText.
                    Text(
                        text = model.center,
                        style = AppTypography.headingStyle.copy(
                            color = Color.Black,
                            fontSize = model.centerTextSize.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // A null rightMediumTextColor falls back to textColor, and a null text shows
                    // as empty.
                    Text(
                        text = model.rightMediumText ?: "",
                        style = AppTypography.headingStyle.copy(color = model.rightMediumTextColor ?: model.textColor)
                    )
                }
            }
        }
    }
}
