/*
 * Draws a full-width card for one SelnoraStatus, with a text column on the left and a fixed icon
 * on the right. StatusCard picks the background, border, elevation and click handling from the
 * status, then asks contentFor for the three text slots. contentFor resolves the string resources
 * and passes amounts through formatAmount, which appends " €". When the middle slot holds an
 * amount, EuroText draws it: it strips that suffix again and redraws the euro sign as a smaller
 * span, so the rendered amount has no space before the sign. isClickable, together with a non-null
 * onClick, decides whether the card reacts to taps at all.
 */
package app.balance

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.theme2.AppColors
import app.theme4.getPrimaryColor
import app.ui.colorpalette.ColorPalette
import com.evverel.sfc.AppDrawables
import resources.StringRes2

/**
 * With the defaults (Available, empty amount and label) the card shows the Available title, a bare
 * euro sign in the middle and no bottom line, because formatAmount turns "" into "" and the blank
 * label is skipped.
 */
@Composable
fun StatusCard(
    modifier: Modifier = Modifier,
    amount: String = "",
    status: SelnoraStatus = SelnoraStatus.Available,
    label: String = "",
    onClick:(()->Unit)? = null,
) {
    val shape = AppTheme.shapes.cardShape()

    // Expended is the only status with a coloured background; every other status stays white.
    val backgroundColor = when (status) {
        SelnoraStatus.Expended -> getPrimaryColor()
        else                     -> Color.White
    }
    // Future is the only status with a border, and its elevation is zero, so it is drawn as a flat
    // outlined card.
    val border = if (status == SelnoraStatus.Future) BorderStroke(1.dp, ColorPalette.silverGrey) else null
    val elevation = when (status) {
        SelnoraStatus.Future -> 0.dp
        SelnoraStatus.InPreparation -> AppTheme.spacing.preparationElevation()
        else                    -> AppTheme.spacing.defaultElevation()
    }
    // Clicks need both a clickable status and a non-null onClick. Otherwise a plain Modifier is
    // used, so no ripple and no button role are added.
    val clickable = if (status.isClickable() && onClick != null) {
        Modifier.clickable(role = Role.Button,onClick = onClick)
    } else {
        Modifier
    }
    // The caller's modifier comes first and the clickable comes last, so any padding the caller
    // adds lies outside the tappable area.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .then(clickable),
        shape = shape,
        backgroundColor = backgroundColor,
        border = border,
        elevation = elevation,
    ) {
        // contentFor is composable because it reads string resources and theme values, so it has
        // to be called inside this composition.
        val content = contentFor(
            amount=amount,
            label=label,
            status = status
        )
        // The row has a fixed height of 100dp. The weighted column takes all the width left beside
        // the 83dp icon.
        Row(
            modifier = Modifier
                .height(100.dp)
                .padding(
                    horizontal = AppTheme.spacing.horizontalPadding(),
                    vertical = AppTheme.spacing.verticalPadding()
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // выравнивание по вертикали
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                StyledText(content.top)
                // Amount slots go through EuroText, which redraws the euro sign. Message slots are
                // drawn unchanged.
                if(content.middleIsAmount) {
                    EuroText(content.middle.text,content.middle.color)
                } else {
                    StyledText(content.middle)
                }
                // A missing bottom text and a blank one are treated the same way. For example,
                // Available with label "" shows only two lines.
                content.bottom?.takeIf { it.text.isNotBlank() }?.let {
                    StyledText(it)
                }
            }
            // Unspecified tint keeps the drawable's own colours. The null description keeps screen
            // readers from announcing the icon.
            Icon(
                ImageVector.vectorResource(AppDrawables.icon),
                contentDescription = null,
                modifier = Modifier
                    .width(83.dp)
                    .height(46.dp),
                tint = Color.Unspecified,
            )
        }
    }
}
/**
 * Draws an amount with the theme's h1 style, while the trailing euro sign gets 20sp regular
 * weight.
 */
@Composable
private fun EuroText(amount:String,color: Color) {
    Text(
        text = buildAnnotatedString {
            // The suffix and any spaces before it are removed, so the text always ends in exactly
            // one euro sign. For example, "12,50 €" becomes number "12,50" and text "12,50€". An
            // empty amount yields just "€".
            val number = amount.removeSuffix("€").trimEnd()
            append(number)
            append("€")
            // The span runs from number.length to number.length + 1, which covers only the
            // appended euro sign. In the example above that is the range 5 to 6.
            addStyle(
                style=SpanStyle(
                    fontSize=20.sp,
                    fontWeight= FontWeight.W400
                ),
                start=number.length,
                end=number.length+ 1
            )
        },
        color=color,
        style= AppTheme.typography.h1
    )
}
@Composable
private fun StyledText(textItem: SavingsCardText) {
    Text(
        text = textItem.text,
        color = textItem.color,
        style = textItem.style
    )
}
/**
 * Every status yields a top and middle text. Available, SelnoRa, Gifted, Accumulated and
 * Expended show the formatted amount in the middle and pass true for middleIsAmount; Expended
 * alone has no bottom line.
 */
@Composable
private fun contentFor(amount:String, label:String, status: SelnoraStatus): SavingsCardContent {
    // The when is exhaustive without else, so these eight branches cover every SelnoraStatus, and
    // a new status will not compile until it gets a branch here. Only Available, SelnoRa, Gifted
    // and Accumulated set a bottom text: Available shows the caller's label, the others fixed
    // strings. Future, InPreparation and Empty leave middleIsAmount at its default.
    return when (status) {
        SelnoraStatus.Future -> SavingsCardContent(
            top = SavingsCardText(
                text = stringResource(StringRes2.futureTitle),
                color = AppTheme.extendedColors.textPrimary(),
                style = titleStyle()
            ),
            middle = SavingsCardText(
                stringResource(StringRes2.futureMessage),
                AppTheme.extendedColors.textPrimary(),
                AppTheme.typography.h3.copy(
                    fontWeight = FontWeight.W700,
                    lineHeight = 32.sp
                )
            )
        )
        SelnoraStatus.InPreparation -> SavingsCardContent(
            top = SavingsCardText(
                stringResource(StringRes2.inPreparationTitle),
                AppTheme.extendedColors.textPrimary(),
                titleStyle()
            ),
            middle = SavingsCardText(
                stringResource(StringRes2.inPreparationMessage),
                AppTheme.extendedColors.textPrimary(),
                AppTheme.typography.h3.copy(
                    fontWeight = FontWeight.W700,
                    lineHeight = 32.sp
                )
            )
        )
        // Empty uses the small caption style for its title and the secondary colour for its
        // message, unlike the other message statuses.
        SelnoraStatus.Empty -> SavingsCardContent(
            top = SavingsCardText(
                stringResource(StringRes2.emptyTitle),
                AppTheme.extendedColors.textPrimary(),
                smallLabelStyle()
            ),
            middle = SavingsCardText(
                stringResource(StringRes2.emptyMessage),
                AppTheme.extendedColors.textSecondary(),
                AppTheme.typography.h3.copy(
                    fontWeight = FontWeight.W700,
                    lineHeight = 32.sp
                )
            )
        )
        SelnoraStatus.Available -> SavingsCardContent(
            top = SavingsCardText(
                stringResource(StringRes2.availableTitle),
                ColorPalette.lime,
                titleStyle()
            ),
            middle = SavingsCardText(
                text = formatAmount(amount),
                color = AppTheme.extendedColors.textPrimary(),
                AppTheme.typography.h1
            ),
            bottom = SavingsCardText(
                text = label,
                AppColors.color20,
                smallLabelStyle()
            ),
            true
        )
        SelnoraStatus.SelnoRa -> SavingsCardContent(
            top = SavingsCardText(
                stringResource(StringRes2.selnoRaTitle),
                AppTheme.extendedColors.textPrimary(),
                titleStyle()
            ),
            middle = SavingsCardText(
                formatAmount(amount),
                AppTheme.extendedColors.textPrimary(),
                AppTheme.typography.h1
            ),
            bottom = SavingsCardText(
                stringResource(StringRes2.selnoRaLabel),
                AppColors.color20,
                smallLabelStyle()
            ),
            true
        )
        SelnoraStatus.Gifted -> SavingsCardContent(
            top = SavingsCardText(
                stringResource(StringRes2.giftedTitle),
                AppTheme.extendedColors.textPrimary(),
                titleStyle()
            ),
            middle = SavingsCardText(
                formatAmount(amount),
                AppTheme.extendedColors.textPrimary(),
                AppTheme.typography.h1
            ),
            bottom = SavingsCardText(
                stringResource(StringRes2.giftedLabel),
                AppColors.color20,
                smallLabelStyle()
            ),
            true
        )
        SelnoraStatus.Accumulated -> SavingsCardContent(
            top = SavingsCardText(
                stringResource(StringRes2.accumulatedTitle),
                AppTheme.extendedColors.textPrimary(),
                titleStyle()
            ),
            middle = SavingsCardText(
                formatAmount(amount),
                AppTheme.extendedColors.textPrimary(),
                AppTheme.typography.h1
            ),
            bottom = SavingsCardText(
                stringResource(StringRes2.accumulatedLabel),
                AppColors.color20,
                smallLabelStyle()
            ),
            true
        )
        // Expended colours both lines slate grey, drawn on the primary-coloured background that
        // StatusCard chooses for this status.
        SelnoraStatus.Expended -> SavingsCardContent(
            top = SavingsCardText(
                stringResource(StringRes2.expendedTitle),
                ColorPalette.slateGrey,
                titleStyle()
            ),
            middle = SavingsCardText(
                formatAmount(amount),
                ColorPalette.slateGrey,
                AppTheme.typography.h1
            ),
            middleIsAmount = true
        )
    }
}

/**
 * The input is trimmed first, and a blank input gives "". An input already ending in "€" is
 * returned as it is, so the sign is never doubled. For example, "  3€ " gives "3€", and "12,50"
 * gives "12,50 €".
 */
fun formatAmount(amount: String): String {
    val normalized = amount.trim()
    if (normalized.isEmpty()) return ""
    return if (normalized.endsWith("€")) {
        normalized
    } else {
        "$normalized €"
    }
}
/**
 * Future, InPreparation and Expended return false. The other five statuses (Empty, Available,
 * SelnoRa, Gifted, Accumulated) fall into else and return true.
 */
fun SelnoraStatus.isClickable(): Boolean {
    return when(this) {
        SelnoraStatus.Future,
        SelnoraStatus.InPreparation,
            SelnoraStatus.Expended -> false
        else-> true
    }
}
/**
 * Copies the theme's title style with bold weight and a 20sp line height. It is used for the top
 * line of every status except Empty.
 */
@Composable
private fun titleStyle(): TextStyle =
    AppTheme.extendedTypography.title().copy(
        fontWeight = FontWeight.W700,
        lineHeight = 20.sp
    )

/**
 * Copies the theme's caption style at 12sp with a 16sp line height. It is used for bottom lines
 * and for the Empty title.
 */
@Composable
private fun smallLabelStyle(): TextStyle =
    AppTheme.extendedTypography.caption().copy(
        fontWeight = FontWeight.W400,
        fontSize = 12.sp,
        lineHeight = 16.sp
    )
