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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.card2.FunnelsProductsUrls
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.StyledCard
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.CardSettingsDirections

/**
 * Lays out one card line: thumbnail, number, then status icon and status text aligned to the end.
 */
@Composable
private fun renderCardRow(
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
        // The thumbnail gets the full card number while the visible text shows cardNumber, so the
        // two values may differ.
        CardThumbnail(isActive, fullCardNumber)
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = cardNumber,
            textAlign = TextAlign.Start,
            style = AppTypography.headingStyle,
            color = AppColors.color20
        )
        // Weighted spacer takes all leftover width, pushing the status icon and status text to the
        // row's end whatever the card number's length.
        Spacer(modifier = Modifier.weight(1f))
        buildPassStateIcon(isActive)
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = cardStatus,
            textAlign = TextAlign.End)
    }
}

@Composable
private fun renderCardActions(cardId: String,limit:String,monthPeriod:String,spent:String,
                              increaseLimit:String,isIncreaseAllowed:Boolean,isCreditCard:Boolean,
                              hasDebitLimit:Boolean,previousScreen:String,funnelsProductsUrls: FunnelsProductsUrls) {
    StyledCard {
        // Children are separated by a fixed 16.dp gap, so sections passing empty strings still
        // keep their slot and spacing.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(text = stringResource(ResourceIds.cardActionsTitle),style = AppTypography.subtitleStyle)
            // Limits card
            showCardActionButton(
                stringResource(ResourceIds.limitTitle),
                limit,
                if (increaseLimit != "DISABLED" && isIncreaseAllowed) stringResource(ResourceIds.increaseLimitLabel) else "",
                "") {
                // The increase-limit label is shown only when increaseLimit is not "DISABLED" and
                // isIncreaseAllowed is true; otherwise an empty label is passed, yet this click
                // handler is still attached.
                CardSettingsDirections.navigateToWebView(
                    funnelsProductsUrls.extendCreditLimitUrl,
                    cardId
                )}
            // Monthly payment card
            showCardBanner(stringResource(ResourceIds.monthlyPaymentTitle),monthPeriod,stringResource(
                ResourceIds.changeMonthlyPaymentLabel)) {
                // Passing previousScreen along lets the monthly payment screen know where it was
                // opened from.
                CardSettingsDirections.navigateToChangeMonthlyPaymentScreen(
                    cardId,
                    previousScreen
                )
            }
            // Spent card
            showCardBanner(stringResource(ResourceIds.spentTitle),spent,"") {
            }

            // Purchases card
            showCardSection(
                stringResource(ResourceIds.purchasesTitle),
                if (isCreditCard) stringResource(ResourceIds.purchasesCreditValue)
                else stringResource(ResourceIds.purchasesDebitValue),
                if (hasDebitLimit) {
                    // The purchases description appears only when hasDebitLimit is true; then
                    // credit or debit wording is chosen by isCreditCard, matching the value text
                    // above.
                    if (isCreditCard) stringResource(ResourceIds.purchasesCreditDescription)
                    else stringResource(ResourceIds.purchasesDebitDescription)
                }
                else "",
                FinancialComposables.infoButtonLambda) {
                CardSettingsDirections.navigateToSchedulePurchasesScreen(
                    cardId,
                    previousScreen
                )
            }
        }
    }
}
