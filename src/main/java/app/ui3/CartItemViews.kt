/*
 * Builds cart price cards with Jetpack Compose. RoundedCard wraps a Material Card whose corners
 * are rounded on one horizontal side only. Every other composable here draws on top of it:
 * TextButton on an end-rounded card, and CartItemRow and PriceSummary on start-rounded elevated
 * cards. CartItemRow places a price column beside a fixed-width column that holds an optional chip
 * and the QuantitySelector, and passes its quantity values and callbacks straight through.
 * PriceSummary renders the same price column alone, and no state is held here beyond a remembered
 * interaction source.
 */
package app.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.DrawableRes2
import resources.StringRes2
import app.theme2.AppTypography.bodyMediumStyle
import app.theme2.AppColors.color17
import app.theme2.AppColors.color20
import app.theme2.AppColors.color7
import app.theme2.AppTypography.typography
import app.ui3.Spacers.spacerHeight

/**
 * Draws content inside a Material Card with no elevation and a white fill unless the caller
 * overrides them. The modifier goes to the Card unchanged, so sizing and click handling are left
 * to callers, as TextButton does. The content gets no inner padding, so each caller pads its own
 * children.
 */
@Composable
fun RoundedCard(isRound: Boolean = true, color: Color = Color.White, elevation: Dp = 0.dp, modifier: Modifier = Modifier, content: @Composable () -> Unit = {}) {
    // Rounded on the start side when isRound, otherwise on the end side
    val shape = if (isRound) {
        // Each radius is a fixed 50.dp rather than a percentage. On cards under 100.dp tall,
        // Compose scales the two radii on the rounded side down to fit the height, which gives
        // that side a semicircular end.
        RoundedCornerShape(topStart = 50.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 50.dp)
    } else {
        RoundedCornerShape(topStart = 0.dp, topEnd = 50.dp, bottomEnd = 50.dp, bottomStart = 0.dp)
    }

    Card(
        modifier = modifier,
        shape = shape,
        elevation = elevation,
        backgroundColor = color,
        ) {
        content()
    }
}

/**
 * Shows a white label on a card filled with color7 and rounded on its end side, and calls onClick
 * when tapped. Setting indication = null turns off the press ripple, and the interaction source is
 * remembered so it survives recomposition. Padding comes before clickable in the chain, so the
 * 4.dp gap above the card is not part of the tap area.
 */
@Composable()
fun TextButton(text: String, onClick: () -> Unit = {}) {
    RoundedCard(isRound = false, modifier = Modifier
        .padding(top = 4.dp)
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick ), color = color7) {
        // The explicit fontSize and fontWeight win over whatever typography.button sets, because
        // direct Text parameters take precedence over the style.
        Text(
            text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W600,
            fontSize = 18.sp,
            style = typography.button
        )
    }
}

/**
 * Draws one cart line. The left column shows the price block, and the right column shows a chip
 * only while selected, followed by the quantity controls. This function reads none of the quantity
 * parameters itself; they and their callbacks go unchanged to QuantitySelector.
 */
@Composable
fun CartItemRow(
    buttonText: String,
    originalPrice: String? = null,
    strikeLabel: String? = null,
    label: String? = null,
    unit: String? = null,
    price: String,
    selected: Boolean = false,
    cardLabel: String? = null,
    quantity: Int = 0,
    isQuantityEnabled: Boolean = false,
    maxQuantity: Int = 0,
    minQuantity: Int = 0,
    canEdit: Boolean,
    onClickButton: (quantityClicked: Int) -> Unit,
    onClickIncreaseButton: (quantityClicked: Int) -> Unit,
    onClickDecreaseButton: (quantityClicked: Int) -> Unit,
    onClickUpdateButton: (quantityClicked: Int) -> Unit,
    onClickCut: () -> Unit,
    onTextChange: (String) -> Unit = {}
) {
    // An elevation of 10.dp gives this card a shadow, unlike RoundedCard's default of 0.dp.
    RoundedCard(isRound = true, color = Color.White, elevation = 10.dp) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When originalPrice is present it is drawn struck through before the
                        // current price. When it is null, only the price appears, with its own
                        // 8.dp start padding.
                        originalPrice?.let {
                            Text(
                                it,
                                color = color20,
                                fontSize = 18.sp,
                                style = TextStyle(
                                    color = color20,
                                    textDecoration = TextDecoration.LineThrough
                                ),
                                modifier = Modifier.padding(start = 8.dp)
                            )
                        }
                        Text(
                            modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                            text = price,
                            color = color7,
                            fontSize = 28.sp,
                            style = bodyMediumStyle
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The strike label is shown only when it is non-null and non-empty, while
                        // the label below is shown for any non-null value, even an empty one. The
                        // unit is appended after a slash: for example, strikeLabel "10.00" with
                        // unit "kg" gives "10.00/kg", followed by a " | " separator.
                        if (strikeLabel != null && strikeLabel.isNotEmpty()){
                            Text(
                                strikeLabel + (unit?.let { "/$it" } ?: ""),
                                color = color20,
                                fontSize = 11.sp,
                                style = TextStyle(
                                    color = color20,
                                    textDecoration = TextDecoration.LineThrough
                                ), modifier = Modifier.padding(start = 8.dp, end = 3.dp))
                            Text(
                                " | ",
                                color = color20,
                                fontSize = 11.sp
                            )
                        }
                        // The start padding repeats the strikeLabel test. It is 3.dp after the
                        // separator, or 8.dp to line up with the price above when no strike label
                        // is drawn. For example, label "8.00" with unit "kg" and no strike label
                        // gives "8.00/kg" at 8.dp.
                        label?.let {
                            Text(
                                modifier = Modifier.padding(
                                    start = if(strikeLabel != null && strikeLabel.isNotEmpty()) 3.dp else 8.dp
                                    ),
                                text = label + (unit?.let { "/$it" } ?: ""),
                                color = color20,
                                fontSize = 11.sp
                            )
                        }
                    }
                }
                // The fixed 145.dp width keeps this column the same size on every row, whatever
                // the length of the price text beside it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.width(145.dp)
                ) {
                    // Only while selected, a bordered chip appears above the quantity controls,
                    // and a tap anywhere on it calls onClickCut.
                    if (selected) {
                        val stroke = BorderStroke(1.dp, color17)
                        Card(border = stroke, modifier = Modifier
                            .padding(bottom = 5.dp)
                            .fillMaxWidth()
                            .clickable { onClickCut() }) {
                            Row(
                                modifier = Modifier.padding(5.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    modifier = Modifier.padding(6.dp),
                                    text = cardLabel ?: stringResource(StringRes2.defaultCardLabel)
                                )
                                // The weighted spacer takes the remaining row width and pushes the
                                // icon to the chip's end edge.
                                Spacer(modifier = Modifier.weight(1f))
                                // A tint of Color.Unspecified draws the drawable in its own
                                // colours instead of the current content colour.
                                Icon(
                                    painter = painterResource(id = DrawableRes2.cardIcon),
                                    contentDescription = "",
                                    modifier = Modifier.padding(end = 6.dp),
                                    tint = Color.Unspecified,
                                )
                            }

                        }
                    }
                    // Quantity values, the four quantity callbacks and onTextChange pass through
                    // unchanged. CartItemRow adds no checks of its own on minQuantity, maxQuantity
                    // or quantity.
                    QuantitySelector(buttonText = buttonText, quantity = quantity,
                        isQuantityEnabled = isQuantityEnabled,
                        minQuantity = minQuantity, maxQuantity = maxQuantity, canEdit = canEdit,
                        onClickButton = onClickButton, onClickIncreaseButton = onClickIncreaseButton, onClickDecreaseButton = onClickDecreaseButton, onClickUpdateButton = onClickUpdateButton, onTextChange = onTextChange)
                    // The outer Column pads only its start, top and end, so any space below the
                    // content here comes from this call.
                    spacerHeight(16)
                }
            }
        }
    }
}

/**
 * Renders the same price block as the left column of CartItemRow, without the chip or quantity
 * controls, on the same start-rounded elevated card.
 */
@Composable
fun PriceSummary(
    originalPrice: String? = null,
    strikeLabel: String? = null,
    label: String? = null,
    unit: String? = null,
    price: String,
) {
    RoundedCard(isRound = true, color = Color.White, elevation = 10.dp) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        originalPrice?.let {
                            Text(
                                originalPrice,
                                color = color20,
                                fontSize = 18.sp,
                                style = TextStyle(
                                    color = color20,
                                    textDecoration = TextDecoration.LineThrough
                                ),
                                modifier = Modifier.padding(start = 8.dp)
                            )
                        }
                        Text(
                            modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                            text = price,
                            color = color7,
                            fontSize = 28.sp,
                            style = bodyMediumStyle
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This follows the same strike-label rule as CartItemRow. The block is
                        // hidden when the value is null or empty; otherwise the unit is appended
                        // after a slash and a " | " separator follows.
                        if (strikeLabel != null && strikeLabel.isNotEmpty()){
                            Text(
                                strikeLabel + (unit?.let { "/$it" } ?: ""),
                                color = color20,
                                fontSize = 11.sp,
                                style = TextStyle(
                                    color = color20,
                                    textDecoration = TextDecoration.LineThrough
                                ), modifier = Modifier.padding(start = 8.dp, end = 3.dp))
                            Text(
                                " | ",
                                color = color20,
                                fontSize = 11.sp
                            )
                        }
                        // The start padding shrinks to 3.dp after the separator; otherwise it is
                        // 8.dp, to line up with the price row.
                        label?.let {
                            Text(
                                modifier = Modifier.padding(
                                    start = if(strikeLabel != null && strikeLabel.isNotEmpty()) 3.dp else 8.dp
                                ),
                                text = label + (unit?.let { "/$it" } ?: ""),
                                color = color20,
                                fontSize = 11.sp
                            )
                        }
                    }
                    // Here the spacer sits at the bottom of the price column, filling the space
                    // that the outer Column's padding leaves out at the bottom.
                    spacerHeight(16)
                }
            }
        }
    }
}
