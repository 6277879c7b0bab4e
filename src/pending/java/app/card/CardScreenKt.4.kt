package app.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evverel.sfc.R
import app.ui.components.AppTopBar
import app.ui.components.Banner
import app.ui.components.MenuSheet
import app.card2.Card as Card2
import app.card2.FinancialBanner
import app.card2.FunnelsProductsUrls
import app.card3.CardConfig
import app.theme2.AppColors

/**
 * Card screen layout: top bar, card summary sections, optional banner and the card settings menu sheet.
 */
@Composable
private fun CardScreen(
    isTopMenuVisible: Boolean,
    isCardActive: Boolean,
    cardConfig: CardConfig?,
    card: Card2,
    showDetails: Boolean,
    showInfo: Boolean,
    previousScreen: String,
    isFirstToggleOn: Boolean,
    isSecondToggleOn: Boolean,
    isThirdToggleOn: Boolean,
    isFourthToggleOn: Boolean,
    isFifthToggleOn: Boolean,
    isSixthToggleOn: Boolean,
    onSwitchCardActivationClicked: (cardId: String, isEnabled: Boolean) -> Unit,
    onTopMenuVisibleChange: (value: Boolean) -> Unit,
    onDeactivateCard: (isDeactivateCard: Boolean) -> Unit,
    funnelsProductsUrls: FunnelsProductsUrls,
    banner: FinancialBanner?,
    onClickBanner: (bannerCard: FinancialBanner) -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar.TopBar(
                title = stringResource(R.string.card_screen_title),
                onMenuClick = { onTopMenuVisibleChange(!isTopMenuVisible) }
            )
        },
        floatingActionButton = {},
        backgroundColor = Color.White
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A missing cardConfig shows an empty card number rather than skipping the status
                // icon.
                showCardStatusIcon(isCardActive, cardConfig?.cardNumber ?: "")

                // Runs on first composition and again each time isCardActive changes, so the
                // deactivation flag is reported as false after every activation change; a
                // recomposition with the same value does not repeat the call.
                LaunchedEffect(isCardActive) {
                    onDeactivateCard(false)
                }

                // The unnamed argument is the card enabled state, false while cardConfig is null;
                // it must stay in its positional slot between the named arguments before and after
                // it.
                showCardList(
                    cardId = card.id,
                    cardImage = card.fidelity,
                    cardStyle = cardConfig?.cardNumber,
                    cardName = card.number,
                    maximDebitName = cardConfig?.cardHolder ?: "",
                    limitAuthorised = cardConfig?.cardAuthorised ?: "",
                    cardConfig?.isCardEnabled ?: false,
                    showInfo = showInfo,
                    showDetails = showDetails,
                    previousScreen = previousScreen,
                    onSwitchCardActivationClicked = onSwitchCardActivationClicked
                )
            }

            // The footer, summary, banner, info and toggle sections share one tinted background,
            // separate from the white Scaffold behind the top section.
            Column(
                modifier = Modifier
                    .background(AppColors.color22)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                showCardFooter(
                    cardId = card.id,
                    cardDebit = cardConfig?.debitLinePaymentMethod ?: "",
                    creditExcessPayment = cardConfig?.outsidePaymentMethod ?: "",
                    previousScreen = previousScreen
                )

                // Without cardConfig the credit limit increase status defaults to "DISABLED" and
                // programmed credit purchases to false, so the section still renders with empty
                // amounts.
                showCardSummary(
                    cardId = card.id,
                    maxCredit = cardConfig?.maxAvailableCreditLimit ?: "",
                    cardMonthlyCredit = cardConfig?.monthlyCreditInstallment ?: "",
                    cardSpentCredit = cardConfig?.creditSpent ?: "",
                    incrementCredit = cardConfig?.statusOfCreditLimitIncrease
                        ?: "DISABLED",
                    isFirstToggleOn = isFirstToggleOn,
                    isProgrammedCredit = cardConfig?.programmedCreditPurchases
                        ?: false,
                    isSecondToggleOn = isSecondToggleOn,
                    previousScreen = previousScreen,
                    funnelsProductsUrls = funnelsProductsUrls
                )

                // The banner section takes no space when banner is null; the click handler passes
                // the captured non-null banner back to onClickBanner.
                banner?.let {
                    Banner(
                        banner = it,
                        iView = {
                            onClickBanner(banner)
                        }
                    )
                }

                showCardInfo(
                    cardId = card.id,
                    maxDebit = cardConfig?.maxAvailableDebitLimit ?: "",
                    debitSpent = cardConfig?.debitSpent ?: "",
                    isIncrease = cardConfig?.isIncreaseDebitLimitStatus ?: false,
                    isThirdToggleOn = isThirdToggleOn,
                    isFourthToggleOn = isFourthToggleOn,
                    funnelsProductsUrls = funnelsProductsUrls
                )

                // The sixth toggle shown here comes from cardConfig, not from isSixthToggleOn, so
                // it reads false while cardConfig is null; the isSixthToggleOn parameter is passed
                // to showCardItem instead.
                showCardToggles(
                    isFifthToggleOn = isFifthToggleOn,
                    isSixthToggleOn = cardConfig?.isStatusManagementReturnedDebitReceipts ?: false
                )

                showCardItem(
                    cardId = card.id,
                    isChecked = isSixthToggleOn,
                    previousScreen = previousScreen
                )
            }
        }

        // The sheet is placed after the scrolling content, so it draws above it; dismissing always
        // reports false, while the top bar menu button flips the current visibility.
        MenuSheet(
            onDismiss = { onTopMenuVisibleChange(false) },
            openMenu = isTopMenuVisible,
            title = "Ajustes de tarjeta",
            card = card,
            isLoading = false
        )
    }
}
