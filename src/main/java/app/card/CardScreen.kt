/*
 * Builds the Compose sections of a card details screen. Each section is a column inside
 * StyledCard, made of label rows from SummaryRow, HeaderWithActionButton and HeaderWithLink.
 * Callers pass plain strings and flags. An action or link label becomes an empty string when its
 * condition fails, and each row's click lambda calls a CardSettingsDirections navigation method
 * with the card id. CardThumbnail and renderCardRow draw the card artwork and status line. No
 * state is kept here: every value is recomputed from the parameters on each recomposition.
 */
package app.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.ui3.StyledCard
import com.evverel.sfc.R
import com.evverel.sfc.navigation.CardSettingsDirections
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds
import app.card2.FunnelsProductsUrls
import app.theme2.AppColors
import app.ui3.clickableHtml
import androidx.compose.ui.text.style.TextAlign

/**
 * Shows a titled section with one SummaryRow, whose value is always empty. The row's click lambda
 * sends the card id and previousScreen to the CyroNiaScreen navigation.
 */
@Composable
internal fun CyroNiaCard(cardId: String, showBanner: Boolean, previousScreen: String) {
    StyledCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.header_anticipate_payments),
                style = AppTypography.getSubtitleStyle()
            )

            // The action label is only shown when showBanner is set.
            SummaryRow(
                stringResource(R.string.anticipate_desc),
                "",
                if (showBanner) stringResource(R.string.change) else ""
            ) {
                // The card id is the receiver of the extension below, so navigateToChangePayment
                // gets it as this.
                cardId.navigateToChangePayment(previousScreen)
            }
        }
    }
}

/**
 * Passes the receiver string as the card id, with previousScreen, to
 * CardSettingsDirections.navigateToCyroNiaScreen.
 */
private fun String.navigateToChangePayment(previousScreen: String) {
    CardSettingsDirections.navigateToCyroNiaScreen(this, previousScreen)
}

/**
 * Shows a tag_first label before the title and, when there is a subtitle, a tag_second label
 * before it, each pair in its own row.
 */
@Composable
internal fun TitleWithSubtitle(
    title: String,
    subtitle: String,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(id = R.string.tag_first), style = AppTypography.getCaptionBoldStyle())
            // A Spacer with only 8.dp padding on every side takes up 16.dp by 16.dp, giving a
            // 16.dp gap between tag and text.
            Spacer(modifier = Modifier.padding(8.dp))
            Text(text = title, style = AppTypography.getBodySmallStyle())
        }
        // An empty subtitle drops the whole second row, tag included, so the column holds only the
        // title row.
        if (subtitle.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(id = R.string.tag_second), style = AppTypography.getCaptionBoldStyle())
                Spacer(modifier = Modifier.padding(8.dp))
                Text(text = subtitle, style = AppTypography.getBodySmallStyle())
            }
        }

    }
}

/**
 * Emits two sibling layouts, a header row and then a shaded sub-header box, so the caller's layout
 * decides how they stack. In renderCardActions the parent Column puts the box 16.dp below the row.
 */
@Composable
internal fun HeaderWithLink(
    headerText: String,
    subHeaderText: String,
    linkText: String,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,

    ) {
        // Unweighted children (icon, link) are measured first. The rest is split 2:1 between
        // header text and spacer: with 300.dp left, the header gets 200.dp and the spacer 100.dp.
        Text(
            headerText,
            modifier = Modifier.weight(2f),
            color = AppColors.color3,
            style = AppTypography.bodySmallStyle,
        )

        icon()

        Spacer(Modifier.weight(1f))

        // With an empty linkText no clickable text is added, so onClick can't be reached from this
        // row. The same string serves as text, clickable part and link.
        if (linkText.isNotEmpty()) {
            clickableHtml(
                text = linkText,
                clickable = linkText,
                link = linkText,
                clickableStyle = SpanStyle(
                    color = AppColors.linkColor,
                    fontSize = AppTypography.bodyStyle().fontSize,
                    fontWeight = FontWeight.W600,
                    fontFamily = AppTypography.bodyStyle().fontFamily
                ),
                onClick = { onClick() }
            )
        }
    }

    // The background comes before padding in the chain, so the rounded 4.dp fill also covers the
    // 8.dp padding around the text.
    Column(
        modifier = Modifier
            .background(AppColors.background, RoundedCornerShape(4.dp))
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            subHeaderText,
            color = AppColors.color3,
            style = AppTypography.captionBoldStyle,
        )
    }
}

/**
 * Picks artwork from the first six characters of fullCardNumber. A number shorter than six gives a
 * shorter prefix and falls to the default. For example, "5498211234" takes "549821" and shows
 * cardLogoBin54.
 */
@Composable
private fun CardThumbnail(outlineHidden: Boolean, fullCardNumber: String) {
    Box(contentAlignment = Alignment.CenterStart) {
        Image(
            painterResource(
                // The card artwork depends on the first six digits of the card number.
                when (fullCardNumber.take(6)) {
                    "558454" -> AppDrawables.cardLogoBin558454
                    "544749", "549821" -> AppDrawables.cardLogoBin54
                    else -> AppDrawables.cardLogoDefault
                }
            ),
            "Acme Pay",
            modifier = Modifier
                .height(44.dp)
                .width(70.dp)
        )
        // The Canvas is a later Box child drawn over the image at the same 44.dp by 70.dp.
        // drawRoundRect with no size fills the whole canvas with 60% alpha colour.
        if (!outlineHidden) {
            Canvas(modifier = Modifier
                .height(height = 44.dp)
                .width(width = 70.dp)) {
                drawRoundRect(
                    color = AppColors.color12.copy(alpha = 0.6f),
                    cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx()),
                )
            }
        }
    }
}

/**
 * Shows a limit row and a spent row. Each click opens a web view with one of the
 * funnelsProductsUrls links and the card id.
 */
@Composable
internal fun CardSettingsSection(
    cardId: String,
    limit: String,
    spent: String,
    showPurchaseLimit: Boolean,
    isCrossDocCard: Boolean,
    showPurchaseDeferment: Boolean,
    funnelsProductsUrls: FunnelsProductsUrls,
) {
    StyledCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(ResourceIds.settingsSectionTitle),
                style = AppTypography.subtitleStyle,
            )
            // The limit action label is non-empty only when showPurchaseLimit and isCrossDocCard
            // are both true. Otherwise an empty string is passed.
            HeaderWithActionButton(
                stringResource(ResourceIds.limitTitle),
                limit,
                if (showPurchaseLimit && isCrossDocCard) {
                    stringResource(ResourceIds.limitActionLabel)
                } else {
                    ""
                },
                "",
                { CardSettingsDirections.navigateToWebView(funnelsProductsUrls.extendDebitLimitUrl, cardId) }
            )
            // The spent row's action label depends only on showPurchaseDeferment. Its navigation
            // passes an extra true that the limit row's call leaves out.
            SummaryRow(
                stringResource(ResourceIds.spentTitle),
                spent,
                if (showPurchaseDeferment) stringResource(ResourceIds.spentActionLabel) else "",
                { CardSettingsDirections.navigateToWebView(funnelsProductsUrls.deferPurchasesUrl, cardId, true) },
            )
        }
    }
}

/**
 * Lays out thumbnail, masked card number, a flexible gap, and then the status icon and text, all
 * centred vertically.
 */
@Composable
internal fun renderCardRow(
    cardNumber: String,
    fullCardNumber: String,
    cardStatus: String,
    isActive: Boolean,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isActive fills the outlineHidden slot, so the translucent overlay is drawn only when the
        // card is not active.
        CardThumbnail(isActive, fullCardNumber)
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = cardNumber,
            textAlign = TextAlign.Start,
            style = AppTypography.headingStyle,
            color = AppColors.color20
        )
        // This weighted spacer takes all leftover width and pushes the status icon and text to the
        // row's end.
        Spacer(modifier = Modifier.weight(1f))
        buildPassStateIcon(isActive)
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = cardStatus,
            textAlign = TextAlign.End)
    }
}

/**
 * Builds the card actions section: limit, monthly payment, spent and purchases rows, in that
 * order, spaced 16.dp apart.
 */
@Composable
internal fun renderCardActions(cardId: String,limit:String,monthPeriod:String,spent:String,
                              increaseLimit:String,isIncreaseAllowed:Boolean,isCreditCard:Boolean,
                              hasDebitLimit:Boolean,previousScreen:String,funnelsProductsUrls: FunnelsProductsUrls) {
    StyledCard {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(text = stringResource(ResourceIds.cardActionsTitle),style = AppTypography.subtitleStyle)
            // Limits card
            HeaderWithActionButton(
                stringResource(ResourceIds.limitTitle),
                limit,
                if (increaseLimit != "DISABLED" && isIncreaseAllowed) stringResource(ResourceIds.increaseLimitLabel) else "",
                "") {
                // The increase label shows only when increaseLimit is not exactly "DISABLED"
                // (case-sensitive) and isIncreaseAllowed is true. For example, "disabled" with
                // true still shows it.
                CardSettingsDirections.navigateToWebView(
                    funnelsProductsUrls.extendCreditLimitUrl,
                    cardId
                )}
            // Monthly payment card
            SummaryRow(stringResource(ResourceIds.monthlyPaymentTitle),monthPeriod,stringResource(
                ResourceIds.changeMonthlyPaymentLabel)) {
                // Unlike the other rows, the monthly payment label is passed unconditionally, and
                // its click goes to a native screen rather than a web view.
                CardSettingsDirections.navigateToChangeMonthlyPaymentScreen(
                    cardId,
                    previousScreen
                )
            }
            // Spent card
            SummaryRow(stringResource(ResourceIds.spentTitle),spent,"") {
            }

            // Purchases card
            HeaderWithLink(
                stringResource(ResourceIds.purchasesTitle),
                if (isCreditCard) stringResource(ResourceIds.purchasesCreditValue)
                else stringResource(ResourceIds.purchasesDebitValue),
                if (hasDebitLimit) {
                    // Link text exists only when hasDebitLimit is true, and its wording follows
                    // isCreditCard, just like the sub-header value above.
                    if (isCreditCard) stringResource(ResourceIds.purchasesCreditDescription)
                    else stringResource(ResourceIds.purchasesDebitDescription)
                }
                else "",
                FinancialComposables.infoButtonLambda) {
                // Reached only through the link, so with hasDebitLimit false HeaderWithLink shows
                // no link and this navigation never runs.
                CardSettingsDirections.navigateToSchedulePurchasesScreen(
                    cardId,
                    previousScreen
                )
            }
        }
    }
}
