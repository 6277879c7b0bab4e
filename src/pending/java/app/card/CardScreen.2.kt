package app.card

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.CardSettingsDirections
import app.card2.FunnelsProductsUrls
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.StyledCard as C4Card
import app.ui3.HtmlLinkText

@Composable
private fun HeaderWithLink(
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
        Text(
            headerText,
            modifier = Modifier.weight(2f),
            color = AppColors.color3,
            style = AppTypography.bodySmallStyle,
        )

        icon()

        // Weights split the width left after the icon and the link. The header takes two parts and
        // the spacer one, so 90 dp left gives 60 dp of text and 30 dp of gap, which pushes the
        // link to the end.
        Spacer(Modifier.weight(1f))

        // An empty linkText leaves out the link entirely, so callers pass "" to hide it.
        if (linkText.isNotEmpty()) {
            HtmlLinkText(
                text = linkText,
                linkText = linkText,
                linkUrl = linkText,
                linkStyle = SpanStyle(
                    color = AppColors.linkColor,
                    fontSize = AppTypography.bodyStyle.fontSize,
                    fontWeight = FontWeight.W600,
                    fontFamily = AppTypography.bodyStyle.fontFamily
                ),
                onLinkClick = { onClick() }
            )
        }
    }

    // This Column is emitted after the Row, not inside it, so the sub-header's position depends on
    // the layout of whichever parent calls this.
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
        // Box stacks its children, so the Canvas is drawn over the image, dimming it at 60% alpha.
        // It must keep the image's 44 by 70 dp size to cover it exactly.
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

@Composable
private fun CardSettingsSection(
    cardId: String,
    limit: String,
    spent: String,
    showPurchaseLimit: Boolean,
    isCrossDocCard: Boolean,
    showPurchaseDeferment: Boolean,
    funnelsProductsUrls: FunnelsProductsUrls,
) {
    C4Card {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(ResourceIds.settingsSectionTitle),
                style = AppTypography.subtitleStyle,
            )
            // The action label is "" unless the purchase limit is shown and the card is cross-doc,
            // so both flags must hold for it to appear.
            showCardActionButton(
                title = stringResource(ResourceIds.limitTitle),
                limit = limit,
                actionLabel = if (showPurchaseLimit && isCrossDocCard) {
                    stringResource(ResourceIds.limitActionLabel)
                } else {
                    ""
                },
                extra = "",
                onClick = { CardSettingsDirections.navigateToWebView(funnelsProductsUrls.extendDebitLimitUrl, cardId) }
            )
            // Unlike the limit action, this navigation passes a third argument of true.
            showCardBanner(
                title = stringResource(ResourceIds.spentTitle),
                spent = spent,
                actionLabel = if (showPurchaseDeferment) stringResource(ResourceIds.spentActionLabel) else "",
                onClick = { CardSettingsDirections.navigateToWebView(funnelsProductsUrls.deferPurchasesUrl, cardId, true) },
            )
        }
    }
}
