/*
 * Builds Jetpack Compose pieces for a statement screen: a period-change banner and a clickable
 * movement card. movementCard is the public entry point for a movement. It draws the card shell,
 * date and divider, then hands the body to movementItemContent. That body splits into a left
 * column (description, merchantLabel, optional role) and a right column (amountWithOrigin,
 * optional pendingLabel and deferButton). Callbacks pass downward unchanged: primaryAction reaches
 * the defer button, secondaryAction the pending info icon, and onMovementClicked the whole card.
 * No state is remembered; every element shown is decided from the parameters on each
 * recomposition.
 */
package app.ui.quota

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.R
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.StyledCard as C4Card
import app.ui3.CornerStyle
import app.ui3.CustomButton
import app.ui3.Size2
import app.ui3.Tier
import app.ui3.Spacers.spacerWidth

/**
 * Full-width centred banner announcing the period change for the given month; only the info icon
 * reacts to taps, calling onClick.
 */
@Composable
fun monthChangeBanner(month: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .background(AppColors.color22)
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The month is inserted verbatim into a fixed Spanish sentence, so month "marzo" renders
        // "Cambio de periodo 21 de marzo".
        androidx.compose.material.Text(
            text = "Cambio de periodo 21 de $month",
            color = AppColors.color20,
            fontSize = 14.sp,
            style = AppTypography.captionBoldStyle
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The Row aligns its children to the top, so this icon sets its own vertical centring
        // against the text.
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically)
                .clickable { onClick() },
            tint = AppColors.color1
        )
    }
}

/**
 * Lays out one movement body. The left column is the only weighted child, so it takes all the
 * width the unweighted right column leaves over. A long description therefore ellipsizes after two
 * lines instead of pushing the amount off screen.
 */
@Composable
private fun movementItemContent(
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
    showDeferButton: Boolean = false,
    showPendingLabel: Boolean = false,
    description: String,
    movementType: String,
    role: String = "",
    amount: String,
    originAmount: String = "",
    @DrawableRes icon: Int = R.drawable.ic_movement_default,
    iconSize: Dp = 16.dp
) {
    Log.d("--->", "Rol: $role")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        Column(
            modifier = Modifier.weight(0.8f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            androidx.compose.material.Text(
                text = description,
                color = AppColors.color4,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.headingStyle
            )
            spacerWidth(1)
            merchantLabel(icon = icon, size = iconSize, text = movementType)
            spacerWidth(1)
            // The role line appears only for the exact string "HOLDER"; any other value, including
            // the default empty string, shows nothing here.
            if (role == "HOLDER") {
                androidx.compose.material.Text(
                    text = role,
                    color = AppColors.color20,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    style = AppTypography.bodySmallStyle
                )
            }
        }
        spacerWidth(8)
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The amount sits on top, then the pending label, then the defer button; the two
            // extras have independent flags and can both appear.
            amountWithOrigin(amount, originAmount)
            if (showPendingLabel) {
                pendingLabel(iconSize, onSecondaryAction)
            }
            if (showDeferButton) {
                deferButton(onPrimaryAction)
            }
        }
    }
}

/**
 * Emits one or two Text lines straight into the caller's Column, since it declares no layout of
 * its own.
 */
@Composable
private fun amountWithOrigin(amount: String, originAmount: String) {
    androidx.compose.material.Text(
        text = amount,
        color = AppColors.color3,
        fontSize = 18.sp,
        style = AppTypography.headingStyle
    )
    // The second line is skipped only when both strings are identical. For example, amount "$100"
    // with originAmount "$100" shows one line, while "$100" with "US$5" shows both.
    if (originAmount != amount) {
        androidx.compose.material.Text(
            text = originAmount,
            color = AppColors.color20,
            fontSize = 18.sp,
            style = AppTypography.regularStyle16
        )
    }
}

/**
 * Fixed 100.dp wide button labelled "Aplazar" with a leading defer icon; its content padding is
 * 14.dp at the start and 8.dp at the end.
 */
@Composable
private fun deferButton(onDeferredClicked: () -> Unit) {
    CustomButton(
        properties = ButtonProperties(
            text = "Aplazar",
            leftIcon = R.drawable.ic_defer,
            level = Tier.L2,
            size = Size2.M,
            uppercase = false,
            fontSize = 14.sp,
            onClick = onDeferredClicked
        ),
        modifier = Modifier.width(100.dp),
        contentPadding = PaddingValues(start = 14.dp, end = 8.dp)
    )
}

/**
 * Card for one movement: highlighted gives a white background, otherwise a tinted background with
 * a left accent bar.
 */
@Composable
fun movementCard(
    date: String,
    description: String,
    movementType: String,
    amount: String,
    highlighted: Boolean = true,
    primaryAction: () -> Unit = {},
    secondaryAction: () -> Unit = {},
    onMovementClicked: () -> Unit,
    showDeferButton: Boolean = false,
    showPendingLabel: Boolean = false,
    role: String = "",
    originAmount: String = "",
    showDescription: Boolean = true,
    @DrawableRes icon: Int = R.drawable.ic_movement_default
) {
    // The same highlighted flag later decides whether the accent bar is drawn, so background and
    // bar always change together.
    val backgroundColor = if (highlighted) Color.White else AppColors.color18

    C4Card(
        cornerStyle = CornerStyle.DEFAULT,
        shape = RoundedCornerShape(0.dp)
    ) {
        // Modifier order matters here. Clickable, background and the draw block come before
        // padding, so the tap target, the fill and the accent bar all cover the padded area too,
        // including the 16.dp bottom padding.
        Column(
            modifier = Modifier
                .clickable { onMovementClicked() }
                .background(backgroundColor)
                .drawWithCache {
                    onDrawWithContent {
                        // Left accent bar for non-highlighted movements
                        if (!highlighted) {
                            // A 10 px stroke centred at x = 5 spans x = 0 to 10, so the bar sits
                            // flush against the card's left edge.
                            drawLine(
                                color = AppColors.color4,
                                start = Offset(5f, 0f),
                                end = Offset(5f, size.height),
                                strokeWidth = 10.0f
                            )
                        }
                        // Drawing the bar before drawContent keeps the children on top of it, and
                        // the background from the earlier modifier is painted beneath both.
                        drawContent()
                    }
                }
                .padding(
                    start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This flag hides only the date line; the description passed to movementItemContent is
            // always shown.
            if (showDescription) {
                androidx.compose.material.Text(
                    text = date,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    color = AppColors.color20,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start,
                    style = AppTypography.captionBoldStyle
                )
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = AppColors.color15
            )
            // iconSize is not passed, so both the merchant icon and the pending info icon use its
            // 16.dp default.
            movementItemContent(
                onPrimaryAction = primaryAction,
                onSecondaryAction = secondaryAction,
                showDeferButton = showDeferButton,
                showPendingLabel = showPendingLabel,
                description = description,
                movementType = movementType,
                role = role,
                amount = amount,
                originAmount = originAmount,
                icon = icon
            )
        }
    }
}

@Composable
private fun merchantLabel(
    @DrawableRes icon: Int, size: Dp, text: String,
    color: Color = if (text == "Compra Mercado Ejemplo") Color.Unspecified else AppColors.color20
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The default tint keeps the icon's own colours (Color.Unspecified) only when text equals
        // "Compra Mercado Ejemplo". Every other label tints the icon with color20, and the label
        // text always uses color20 whatever the tint.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = color
        )
        Spacer(modifier = Modifier.width(8.dp))
        androidx.compose.material.Text(
            text = text,
            color = AppColors.color20,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.captionSmallBoldStyle
        )
    }
}

/**
 * Shows "Pendiente" followed by an info icon; only the icon is clickable, forwarding to onClick,
 * which movementCard wires to secondaryAction.
 */
@Composable
private fun pendingLabel(iconSize: Dp, onClick: () -> Unit) {
    Row {
        androidx.compose.material.Text(
            text = "Pendiente", color = AppColors.color20, style = AppTypography.bodySmallStyle
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Sized by the caller's iconSize, so it matches the merchant icon in the left column.
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .align(Alignment.CenterVertically)
                .clickable { onClick() },
            tint = AppColors.color1,
        )
    }
}
