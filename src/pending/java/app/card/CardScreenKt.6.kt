package app.card

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.CardSettingsDirections
import app.card2.FinancialBanner
import app.card2.FunnelsProductsUrls
import app.card3.CardConfig
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.HtmlLinkText
import app.ui3.ToggleSwitch

/**
 * These get/set pairs read and write the value of a Compose MutableState, so each write recomposes
 * the readers of that state.
 */
private fun getTopMenuVisible(item: MutableState<Boolean>) = item.value
private fun setTopMenuVisible(item: MutableState<Boolean>, value: Boolean) {
    item.value = value
}

private fun getCardDeactivated(item: MutableState<Boolean>) = item.value
private fun setCardDeactivated(item: MutableState<Boolean>, value: Boolean) {
    item.value = value
}

private fun getActivated(item: MutableState<Boolean>) = item.value
private fun setActivated(item: MutableState<Boolean>, value: Boolean) {
    item.value = value
}

private fun getLoadingComlpeltion(item: MutableState<Boolean>) = item.value
private fun setLoadingComlpeltion(item: MutableState<Boolean>, value: Boolean) {
    item.value = value
}

private fun getFinancialBanner(item: MutableState<FinancialBanner>) = item.value
private fun setFinancialBanner(item: MutableState<FinancialBanner>, value: FinancialBanner) {
    item.value = value
}

private fun getCardFunnels(item: MutableState<FunnelsProductsUrls>) = item.value
private fun setCardFunnels(item: MutableState<FunnelsProductsUrls>, value: FunnelsProductsUrls) {
    item.value = value
}

@Composable
private fun buildPassStateIcon(isTiedToSamsungWallet: Boolean) {
    // Pass Icon
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both branches draw a 16dp icon with the same content description, so only the drawable
        // tells the two states apart.
        if (isTiedToSamsungWallet) {
            Image(
                painter = painterResource(AppDrawables.passStateActive),
                contentDescription = "PASS Card State",
                modifier =
                Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
            )
        } else {
            // Not tied: show the inactive state icon
            Image(
                painter = painterResource(AppDrawables.passStateInactive),
                contentDescription = "PASS Card State",
                modifier =
                Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
            )
        }
    }
}

/**
 * Draws the activation toggle for one card; cardNumber, fidelity and previousScreen are used only
 * to open the PIN screen.
 */
@Composable
private fun buildActivationRow(
    cardId: String,
    cardNumber: String,
    fidelity: String,
    isActivated: Boolean,
    showLink: Boolean,
    isLoading: Boolean,
    previousScreen: String,
    onSwitchCardActivationClicked: (cardId: String, activate: Boolean) -> Unit,
) {
    // The label, the switch or spinner, and the optional link share one full-width row with 16dp
    // padding on every side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.color13)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Toggle label
        Text(
            text = stringResource(id = ResourceIds.cardActivationLabel),
            modifier = Modifier.padding(end = 16.dp),
            style = AppTypography.bodySmallStyle
        )

        // While loading, the progress indicator replaces the switch, so no second toggle request
        // can be raised until isLoading is cleared.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.width(30.dp).height(30.dp),
                color = AppColors.color3
            )
        } else {
            // The callback ignores the switch's reported value and passes the negation of
            // isActivated, so the requested state always comes from the caller's state; the switch
            // only changes once the caller updates isActivated.
            ToggleSwitch.toggleSwitch(62.dp, 30.dp, isChecked = isActivated) {
                    checked -> onSwitchCardActivationClicked(cardId, !isActivated)
            }
        }

        // The weighted spacer takes all leftover width, pushing the PIN link to the end of the
        // row; with SpaceBetween it leaves no gaps of its own.
        Spacer(modifier = Modifier.weight(1f))

        // Link to the PIN screen, if required
        if (showLink) {
            // The link text, prefix and suffix are all read from the same string resource; the URL
            // passed to onLinkClick is ignored and navigation uses the card fields instead.
            HtmlLinkText.clickableHtml(
                hyperLink = stringResource(id = ResourceIds.getCardPinLink),
                prefixStringFromStringXmlRes = stringResource(id = ResourceIds.getCardPinLink),
                suffixStringFromStringXmlRes = stringResource(id = ResourceIds.getCardPinLink),
                styleTextTop = SpanStyle(
                    color = AppColors.color1,
                    fontSize = AppTypography.typography.fontSize,
                    fontWeight = FontWeight.W600,
                    fontFamily = AppTypography.typography.fontFamily,
                ),
                onLinkClick = { url ->
                    CardSettingsDirections.navigateToGetCardPinScreen(
                        cardId,
                        cardNumber,
                        fidelity,
                        previousScreen
                    )
                }
            )
        }
    }
}

/**
 * Reads and replaces the whole CardConfig held in the state, never a single field of it.
 */
private fun getUiState(item: MutableState<CardConfig>) = item.value
private fun setUiState(item: MutableState<CardConfig>, value: CardConfig) {
    item.value = value
}
