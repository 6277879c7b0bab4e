/*
 * Renders a bottom sheet with the details of a single card movement and the buttons a user can act
 * on. MovementDetailScreen asks getMovementActions for button properties, chosen by the movement's
 * line type, and hands them to the sheet together with a close handler. Inside the sheet it draws
 * an optional payment hint, then a header section with the concept and the original-currency
 * amount, whose body shows either a pending notice or the charge date, and then the labeled detail
 * rows. Every detail row goes through drawLabeledRow, which puts the title on the left and the
 * value, with an optional icon, on the right. All navigation goes through
 * MovementDetailDirections, started from button clicks or from the sheet's close callback.
 */
package app.ui.sheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.card2.CardRole
import app.card2.CreditType
import app.card2.Movement
import app.card2.MovementType
import app.convert.convertDateFormat as formatDate
import app.currency.DateFormatPattern
import app.movement.MovementMapper
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.Sheet as C4Sheet
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight
import app.ui3.Spacers.spacerWidth
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.MovementDetailDirections
import resources.DrawableRes2

// Build actions for deferring a purchase.
private fun buildDeferActions(movement: Movement): List<ButtonProperties> =
    if (movement.isPending) {
        // Pending movements get no buttons, even if they are deferrable. All three builders share
        // this rule, so getMovementActions returns an empty list for any pending movement.
        emptyList()
    } else {
        buildList {
            // The button is added only when isDeferrable is true. A settled end-of-month debit
            // that cannot be deferred gives an empty list, and the sheet gets no items.
            if (movement.isDeferrable) {
                // The lambda is only stored here and navigates only when tapped, so building the
                // list has no side effects.
                add(
                    ButtonProperties(
                        text = "Aplazar compra",
                        leftIcon = DrawableRes2.deferPurchaseIcon,
                        level = Tier.L2,
                        onClick = { openDeferWebView() }
                    )
                )
            }
        }
    }

// Navigate to defer purchase web view.
private fun openDeferWebView() {
    // The route opens a fixed page. No card id or movement data goes with it, so the page has no
    // context about which purchase was tapped.
    MovementDetailDirections.navigateToWebView("https://www.card-services.example/zona-cliente/configuracion/ampliar-linea-contado-datos")
}

// Build actions for changing payment method.
private fun buildChangePaymentActions(cardId: String, movement: Movement): List<ButtonProperties> =
    if (movement.isPending) {
        // This is the same pending rule as in buildDeferActions: a pending immediate debit gets no
        // payment-method button.
        emptyList()
    } else {
        buildList {
            // This is the same condition drawPaymentHint checks: not pending, switchable and
            // DEBIT_IMM. So the button and the hint always appear together.
            if (movement.isSwitchable) {
                add(
                    ButtonProperties(
                        text = "Cambiar forma de pago",
                        level = Tier.L1,
                        onClick = { openChangePaymentMethod(cardId) }
                    )
                )
            }
        }
    }

// Navigate to change payment method screen.
private fun openChangePaymentMethod(cardId: String) {
    // The cardId given to getMovementActions is passed on as the first route argument, so the
    // screen opens for the card whose movement is shown.
    MovementDetailDirections.navigateToChangePaymentMethodScreen(cardId, "")
}

// Build actions for credit movements.
private fun buildCreditActions(movement: Movement): List<ButtonProperties> =
    if (movement.isPending) {
        // Pending credit movements return an empty list just as the other builders do.
        emptyList()
    } else {
        buildList {
        }
    }

// Get movement actions based on its line type.
// - CreditType.DEBIT_EOM: defer purchase
// - CreditType.DEBIT_IMM: change payment method
// - CreditType.CREDIT: general credit actions
// - any other type: no actions
fun getMovementActions(cardId: String, movement: Movement): List<ButtonProperties> {
    // For example, a settled DEBIT_IMM movement with isSwitchable true reaches
    // buildChangePaymentActions and yields exactly one L1 button. The same movement while pending
    // yields none.
    return when (movement.lineType) {
        CreditType.DEBIT_EOM -> buildDeferActions(movement)
        CreditType.DEBIT_IMM -> buildChangePaymentActions(cardId, movement)
        CreditType.CREDIT -> buildCreditActions(movement)
        else -> emptyList()
    }
}

// Default movement details
@Composable
private fun drawDetails(
    movementType: MovementType,
    movementHolder: String,
    valueDate: String,
    movementPayMethod: String,
    amountOrigin: String,
    amountCountry: String,
    amountNumber: String
) {

    // Movement type row
    drawLabeledRow(
        movementTitle = stringResource(ResourceIds.movementTypeTitle),
        movementDescription = MovementMapper.movementTypeLabel(movementType),
        icon = MovementMapper.movementTypeColor(movementType),
        color = if (movementType == MovementType.CARREFOUR) Color.Unspecified else AppColors.color20
    )

    // Movement holder row
    drawLabeledRow(
        movementTitle = stringResource(ResourceIds.movementHolderTitle),
        movementDescription = movementHolder
    )

    // Value date row
    drawLabeledRow(
        movementTitle = stringResource(ResourceIds.valueDateTitle),
        movementDescription = valueDate.formatDate(DateFormatPattern.DD_MMM_YYYY)
    )

    // Payment method row
    drawLabeledRow(
        movementTitle = stringResource(ResourceIds.movementPayMethodTitle),
        movementDescription = movementPayMethod
    )

    // Divider
    Divider(modifier = Modifier.fillMaxWidth().width(2.dp).padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 10.dp))

    // Amount row
    drawLabeledRow(
        movementTitle = stringResource(ResourceIds.amountOriginTitle),
        movementDescription = amountOrigin.replace("-","")
    )

    // Amount country row
    drawLabeledRow(
        movementTitle = stringResource(ResourceIds.amountCountryTitle),
        movementDescription = amountCountry
    )

    // Amount number row
    drawLabeledRow(
        movementTitle = stringResource(ResourceIds.amountNumberTitle),
        movementDescription = amountNumber.replace("-","")
    )
}

/**
 * Shows a hint to change the payment method when an immediate-debit movement can be switched.
*/
@Composable
private fun drawPaymentHint(movement: Movement) {
    // The early return emits nothing, so no spacer is left behind when the hint is skipped.
    if (movement.isPending) {
        return
    } else {
        // The line-type check is repeated here because this composable receives only the movement,
        // not the actions list, so it cannot tell whether the button was built.
        if (movement.isSwitchable && movement.lineType == CreditType.DEBIT_IMM){
            Text(
                text = "Cambia tu forma de pago a contado fin de mes para poder aplazar esta compra",
                color = AppColors.color3,
                style = AppTypography.captionSmallStyle
            )
            // The 22-unit gap follows the hint only, so the section below moves up when the hint
            // is absent.
            spacerHeight(22)
        }
    }
}

// Navigate back to previous screen.
private fun navigateBack() {
    // Only the sheet's onClose calls this, so closing the sheet always goes back one screen.
    MovementDetailDirections.navigateToBack()
}

// Labeled row
@Composable
private fun drawLabeledRow(
    movementTitle: String,
    movementDescription: String,
    @DrawableRes icon: Int? = null,
    color: Color = Color.Unspecified
) {
    // This one color is used for both the title and the value text. The icon is tinted by the
    // color parameter instead.
    val iconTint = AppColors.color20

    // Top margin
    spacerHeight(10)

    // SpaceBetween pushes the title to the left edge and the value group to the right. Each row
    // has a white background and 16-unit side padding.
    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = movementTitle,
            color = iconTint,
            style = AppTypography.regularStyle16
        )

        // The nested Row keeps the icon and the value together as one child, so SpaceBetween
        // treats them as a single right-hand block.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon and its 8-unit gap appear only when a drawable id is given. In drawDetails
            // only the movement-type row passes one.
            if (icon != null) {
                // A null contentDescription marks the icon as decorative. When the tint is
                // Color.Unspecified, Compose applies no tint and the drawable keeps its own
                // colors; this happens for one movement type in drawDetails, while the others get
                // color20.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                    tint = color
                )
                spacerWidth(8)
            }

            Text(
                text = movementDescription,
                color = iconTint,
                style = AppTypography.headingStyle
            )
        }
    }
}


// Section with border and amount
@Composable
private fun drawSection(
    subtitle: String,
    amount: String,
    color: Color = Color.White,
    size: Dp = 24.dp,
    body: @Composable () -> Unit
) {

    // The amount is shown here as given, but drawDetails strips every '-' from amountOrigin and
    // amountNumber. A value of "-12,50" therefore shows with its sign in this header but as
    // "12,50" in the rows.
    Divider(
        modifier = Modifier.fillMaxWidth().height(1.dp)
    )

    // Main amount rows
    Column(
        modifier = Modifier.background(color).padding(top = 4.dp).padding(horizontal = 16.dp).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(size),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The subtitle, the amount and the caller's body are stacked and centered with fixed
        // 16-unit gaps between them. The trimmed subtitle drops any leading or trailing spaces in
        // the concept.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Top margin
            spacerHeight(16)

            // Text
            Text(
                text = subtitle.trim(),
                color = AppColors.color4,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                style = AppTypography.headingStyle
            )

            // Top margin
            spacerHeight(16)

            // Text
            Text(
                text = amount,
                color = AppColors.color3,
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                style = AppTypography.typography.h2
            )

            // Top margin
            spacerHeight(16)

            // Add here extraInfo
            body()

            // Bottom margin
            spacerHeight(16)

            // Divider two
            Divider(modifier = Modifier.fillMaxWidth().width(2.dp).padding(vertical = 8.dp))
        }
    }
}

// Notice footer
@Composable
private fun drawNoticeFooter() {
    // Used only for pending movements: a centered title with an icon on one line, and the
    // description below it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The title comes from string resources, unlike the hard-coded texts elsewhere in this
            // file.
            Text(
                text = stringResource(ResourceIds.pendingNoticeTitle),
                color = AppColors.color20,
                fontSize = 14.sp
            )

            spacerWidth(8)

            // Color.Unspecified leaves the notice icon in its own drawable colors.
            Icon(
                painter = painterResource(DrawableRes2.pendingNoticeIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                tint = Color.Unspecified
            )

        }

        // Description
        Text(
            text = stringResource(ResourceIds.pendingNoticeDescription),
            color = AppColors.color20,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

    }
}

// Movement detail screen
@Composable
fun MovementDetailScreen(
    cardId: String,
    movement: Movement
) {
    // The actions are worked out from the movement on each recomposition. An empty list gives the
    // sheet no buttons.
    val actions = getMovementActions(cardId, movement)
    // This color is passed to the sheet as a whole, while the rows and the section paint their own
    // backgrounds on top of it.
    val screenBackgroundColor = AppColors.color18

    // Sheet
    C4Sheet(
        items = actions,
        backgroundColor = screenBackgroundColor,
        onClose = {
            navigateBack()
        }
    ) {
        // The hint is drawn first so that it sits above the amount section. It adds nothing for
        // pending or non-switchable movements.
        drawPaymentHint(movement)
        // Section
        drawSection(
            subtitle = movement.concept,
            amount = movement.amountInOriginCurrency
        ) {

            // The body shows exactly one of the two: the pending notice or the charge date.
            if (movement.isPending) {
                drawNoticeFooter()
            } else {
                // The operation date uses the DD_MMMM_YYYY_2 pattern here, while the value-date
                // row uses DD_MMM_YYYY, so the two dates can appear in different styles.
                Text(
                    text = "Fecha de cargo: ${movement.operationDate.formatDate(DateFormatPattern.DD_MMMM_YYYY_2)}",
                    color = AppColors.color20,
                    textAlign = TextAlign.Center,
                    style = AppTypography.regularStyle16
                )

            }
        }
        // Details
        drawDetails(
            movementType = movement.movementType,
            movementHolder = when (movement.role) {
                // The when has no else branch, so it compiles only while HOLDER and COHOLDER cover
                // every CardRole. A new role needs its own label here.
                CardRole.HOLDER -> "Titular"
                CardRole.COHOLDER -> "Cotitular"
            },
            valueDate = movement.processDate,
            movementPayMethod = movement.transactionType,
            amountOrigin = movement.amountInOriginCurrency,
            amountCountry = movement.originCountry,
            amountNumber = movement.amount
        )
    }
}
