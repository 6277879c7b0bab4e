/*
 * Draws one savings-cheque card as a Material Card with a logo on the left, a centred heading and
 * a right-hand column. Every colour, text and size is read from getters on ChequeSavingsCardModel.
 * The model's icon resource id is compared against two specific drawables, and each match switches
 * to a fixed layout in place of the model's own text. Other nullable getters decide which pieces
 * appear: a non-null bottom-right text colour adds a check mark over the logo, and a non-null
 * medium text replaces the top and bottom text pair.
 */
package app.cheque2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppTypography
import com.vellarix.crfmobile.R

/**
 * The caller's modifier is extended with full width and 4.dp padding, so this spacing is added on
 * top of whatever the caller passes.
 */
@Composable
fun ChequeCard(
    modifier: Modifier = Modifier,
    model: ChequeSavingsCardModel
) {
    val shape = RoundedCornerShape(12.dp)
    val border = BorderStroke(2.dp, model.getBorderColor())
    // A horizontal-only background colour, when the model returns one, takes precedence over the
    // general background colour; the border colour has no such fallback.
    val background = model.getOnlyHorizontalBackgroundColor() ?: model.getBackgroundColor()

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(4.dp),
        shape = shape,
        backgroundColor = background,
        border = border,
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box stacks the check mark over the logo. The logo's height is fixed at 34.dp
            // while its width wraps to its content.
            Box(contentAlignment = Alignment.TopStart) {
                Icon(
                    painter = painterResource(id = R.drawable.club_carrefour_vienes),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .height(34.dp)
                        .wrapContentWidth()
                )
                // Check mark overlaid on the logo's top-left corner
                if (model.getRightBottomTextColor() != null) {
                    // The negative offset moves the mark 12.dp left and 8.dp up from the Box's
                    // top-left corner, so it overhangs the logo. An offset does not change
                    // measured size, so the Row's spacing is unaffected.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_check_ok),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .align(alignment = Alignment.TopStart)
                            .offset((-12).dp, (-8).dp),
                        tint = Color.Unspecified
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // When the icon id equals chequeahorro_proximamente, getCenter() is ignored and two
            // string resources are joined with a newline, giving a two-line centred heading.
            val center =
                if (model.getIcon() == R.drawable.chequeahorro_proximamente)
                    stringResource(R.string.chequeahorro_proximamente_1) + "\n" + stringResource(
                        R.string.chequeahorro_proximamente_2
                    )
                else model.getCenter()
            // The heading style keeps its other attributes, but its colour and font size are
            // overridden. The font size is the model's number interpreted as sp.
            Text(
                text = center,
                style = AppTypography.getHeadingStyle()
                    .copy(
                        color = model.getTextColorCenter(),
                        fontSize = model.getCenterTextSize().sp,
                    ),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier.padding(end = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When the icon id equals en_preparacion_2, a different drawable is shown instead,
                // and none of the right-side texts are read.
                if (model.getIcon() == R.drawable.en_preparacion_2) {
                    Icon(
                        painter = painterResource(id = R.drawable.chequeahorro_en_preparacion),
                        contentDescription = null,
                        modifier = Modifier,
                        tint = Color.Unspecified
                    )
                } else {
                    val rightMediumText = model.getRightMediumText()
                    // A medium text is shown on its own. It falls back to gray when the model
                    // gives no colour for it.
                    if (rightMediumText != null) {
                        Text(
                            text = rightMediumText,
                            modifier = Modifier.padding(horizontal = 4.dp),
                            style = AppTypography.getHeadingStyle()
                                .copy(color = model.getRightMediumTextColor() ?: Color.Gray),
                            textAlign = TextAlign.Center
                        )
                    } else {
                        // A null top text becomes an empty string, so it still takes a line. It is
                        // clipped to one line with an ellipsis, while the bottom text below may
                        // wrap.
                        Text(
                            text = model.getRightTopText() ?: "",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypography.getHeadingStyle()
                                .copy(color = model.getTextColor())
                        )
                        // The same non-null colour that adds the check mark also colours this
                        // text; otherwise it uses the general text colour.
                        Text(
                            text = model.getRightBottomText() ?: "",
                            style = AppTypography.getHeadingStyle()
                                .copy(
                                    color = model.getRightBottomTextColor()
                                        ?: model.getTextColor()
                                )
                        )
                    }
                }
            }
        }
    }
}
