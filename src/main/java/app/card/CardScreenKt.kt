/*
 * Builds the card settings screen in Jetpack Compose. The public CardScreen gets a CardViewModel
 * and sends a CardClicked intent once. It routes the view model's one-off effects to navigation.
 * On each composition it copies the fields of the current state into remembered MutableState
 * holders through small get/set helpers. Those values go positionally into the private CardScreen,
 * which lays out the card details, payment methods, credit and debit sections, the inline banner
 * and the menu sheet. User actions return to the view model as CardAction intents through the
 * dispatch helpers, while a second banner drives a modal bottom sheet shown by a keyed
 * LaunchedEffect and hidden through the remembered coroutine scope.
 */
package app.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.clickableHtml
import app.ui3.Size2
import app.ui3.Tier
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.card2.Card as Card2
import app.card2.FinancialBanner
import app.card2.FunnelsProductsUrls
import app.card3.CardConfig
import app.flow.CollectFlowEffect
import app.ui.components.FinancialBannerSheet
import app.ui3.MessageDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import app.config2.CardEffect
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.evverel.sfc.ResourceIds
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.ui.graphics.Color
import com.evverel.sfc.R
import app.ui.components.AppTopBar
import app.ui.components.Banner
import app.ui.components.MenuSheet
import com.evverel.sfc.navigation.CardSettingsDirections
import resources.Drawables
import app.ui3.ResultStatus
import app.ui3.StyledCard
import app.ui3.TitledCard
import app.ui3.showBanner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.res.painterResource
import com.evverel.sfc.AppDrawables
import app.ui3.ToggleSwitch

// Composable helpers of the card screen: the header with an action button and the summary row.
// invokeClickHandler(onClick, text) is declared elsewhere in this file.
@Composable
internal fun HeaderWithActionButton(headerText: String, subHeaderText: String, buttonText: String, state: String, onClick: () -> Unit) {
    // The text column and the button split the width left after the 32dp gap in the ratio 1.5 :
    // 0.9, so the texts get 1.5 / 2.4 = 62.5% of it. With an empty buttonText the column is the
    // only weighted child and takes all of it.
    return Row(
        horizontalArrangement = Arrangement.spacedBy(32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val style = AppTypography.getBodySmallStyle()
            Text(headerText, color = AppColors.getColor20(), style = style)
            Text(subHeaderText, style = AppTypography.getRegularStyle16())
            // The badge is drawn only for a non-empty state. An empty string leaves just the two
            // texts, without the 8dp gap.
            if (state.isNotEmpty()) {
                // The Spacer has no size of its own; its 8dp top padding is the gap between the
                // subheader and the badge.
                Spacer(Modifier.padding(top = 8.dp))
                Column(
                    modifier = Modifier.background(AppColors.getColor26(), shape = RoundedCornerShape(4.dp)).padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val style = AppTypography.getCaptionBoldStyle()
                    Text(state, color = AppColors.getColor3(), style = style)
                }
            }
        }
        // An empty buttonText leaves out the button, so this header then has no way to call
        // onClick.
        if (buttonText.isNotEmpty()) {
            // The button is enabled and its click forwards to onClick.
            CustomButton(
                ButtonProperties(
                    text = buttonText,
                    level = Tier.L1,
                    size = Size2.S,
                    fontSize = 14.sp,
                    enabled = true,
                    onClick = { onClick() }
                ),
                modifier = Modifier.weight(0.9f),
                PaddingValues(0.dp)
            )
        }
    }
}

/**
 * The text column has weight 3, the spacer weight 1 and the link weight 3: a long link wraps in its
 * share at the row's end instead of pushing the texts off the row.
 */
@Composable
internal fun SummaryRow(headerText: String, subHeaderText: String, linkText: String, onClick: () -> Unit) {
    // Top alignment keeps the header texts at the top of the row when a long link wraps onto
    // several lines.
    return Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(3.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val style = AppTypography.getBodySmallStyle()
            Text(headerText, color = AppColors.getColor20(), style = style)
            Text(subHeaderText, style = AppTypography.getRegularStyle16())
        }
        Spacer(Modifier.weight(1f))
        // An empty linkText skips the link, as the first row of PaymentMethodCard does. The column
        // (weight 3) and the spacer (weight 1) then share the row, so the texts take three
        // quarters of it.
        if (linkText.isNotEmpty()) {
            // The whole linkText is passed as both the clickable part and the link. The text
            // handed to the callback goes to invokeClickHandler, which ignores it and only calls
            // onClick.
            clickableHtml(
                modifier = Modifier.weight(3f).wrapContentWidth(Alignment.End),
                text = linkText,
                html = true,
                clickable = linkText,
                link = linkText,
                onClick = { text -> invokeClickHandler(onClick, text) },
                clickableStyle = SpanStyle(
                    color = AppColors.getColor1(),
                    fontSize = AppTypography.linkStyle().fontSize,
                    fontWeight = FontWeight.W600,
                    fontFamily = AppTypography.linkStyle().fontFamily
                )
            )
        }
    }
}

// Connects the view model's state to the card UI and shows the financial banner sheet.
@Composable
public fun CardScreen(card: Card2, previousScreen: String, viewModel: CardViewModel = hiltViewModel()) {
  // topMenuVisible and cardDeactivated change only through the callbacks given to the layout. The
  // other holders below are written from the view model's state during composition.
  val topMenuVisible = remember { mutableStateOf(false) }
  val cardDeactivated = remember { mutableStateOf(false) }
  // uiState starts as null. Until the first CardScreenUiState, every cardConfig?.x in the layout
  // falls back to its default: "", false or "DISABLED".
  val uiState = remember { mutableStateOf<CardConfig?>(null) }
  val activeState = remember { mutableStateOf(false) }
  val selectedState = remember { mutableStateOf(false) }
  val enabledState = remember { mutableStateOf(false) }
  val openState = remember { mutableStateOf(false) }
  val activatedState = remember { mutableStateOf(false) }
  val visibleState = remember { mutableStateOf(false) }
  val expandedState = remember { mutableStateOf(false) }
  val loadingState = remember { mutableStateOf(false) }
  // cardDetailsState starts from a default FunnelsProductsUrls() instead of null, so the sections
  // that take it always get a non-null value.
  val cardDetailsState = remember { mutableStateOf(FunnelsProductsUrls()) }
  val bannerState = remember { mutableStateOf<FinancialBanner?>(null) }
  val selectedBannerState = remember { mutableStateOf<FinancialBanner?>(null) }
  // This scope belongs to this composition. It runs the suspending hide() of the sheet from the
  // plain callback in showBannerSheet.
  val scope = rememberCoroutineScope()
  // With skipHalfExpanded the sheet moves only between hidden and fully expanded.
  val bannerSheetState = rememberModalBottomSheetState(
      initialValue = ModalBottomSheetValue.Hidden,
      skipHalfExpanded = true,
  )
  // Each effect from viewModel.effects goes to handleUiEffect with this card, so any navigation
  // started by an effect carries card.id.
  CollectFlowEffect(flow = viewModel.effects) {
    handleUiEffect(card, it)
  }
  // Keyed on Unit, CardClicked is sent once when this composable enters composition, not on
  // recompositions. It is sent again only if the screen leaves composition and comes back.
  LaunchedEffect(key1 = Unit) {
    viewModel.handleIntent(intent = CardAction.CardClicked(cardId = card.id))
  }
  val currentState = viewModel.state
  var isMessageDialogVisible = false
  // Only LoadingState shows MessageDialog. LoadingActiveState shows no dialog; it turns on the
  // activation spinner instead.
  if (currentState is CardScreenState.LoadingState) {
    isMessageDialogVisible = true
  }
  if (isMessageDialogVisible) {
    MessageDialog()
  }
  val currentStateValue = viewModel.state
  // These writes run during composition whenever the state is CardScreenUiState. For any other
  // state the holders keep their last values, so the layout keeps showing the previous config.
  // Each CardScreenUiState also resets activeState to false, which ends the spinner.
  if (currentStateValue is CardScreenState.CardScreenUiState) {
    setActiveState(activeState, false)
    setUiState(uiState, currentStateValue.cardConfig)
    setSelectedState(selectedState, currentStateValue.isGetPinActive)
    // enabledState takes isChangeLimitDebitActive and activatedState takes
    // isChangeLimitCreditActive, so each limit toggle follows its own flag.
    setEnabledState(enabledState, currentStateValue.isChangeLimitDebitActive)
    setOpenState(openState, currentStateValue.isProgramPurchasesActive)
    setActivatedState(activatedState, currentStateValue.isChangeLimitCreditActive)
    setVisibleState2(visibleState, currentStateValue.isPostponePurchasesActive)
    setExpandedState(expandedState, currentStateValue.isReceiptsManagementActive)
    setLoadingState(loadingState, currentStateValue.isAnticipatePaymentActive)
    setCardDetailsState(cardDetailsState, currentStateValue.funnelsProductsUrls)
    setBannerState(bannerState, currentStateValue.financialBanner1)
    setSelectedBannerState(selectedBannerState, currentStateValue.financialBanner2)
  }
  // For LoadingActiveState, activeState becomes true. It is passed to the layout as showDetails
  // and then to showCardDetailsCard as switchEnabled. It reaches buildActivationRow as isLoading,
  // where a progress indicator replaces the switch until the next CardScreenUiState.
  if (viewModel.state is CardScreenState.LoadingActiveState) {
    setActiveState(activeState, true)
  }
  // Reading each holder's value here, during composition, is what makes CardScreen recompose after
  // later writes. Follow the argument rather than the helper's name: for example,
  // getSelectedState(enabledState) returns the debit limit flag.
  val visible = readFlagState(topMenuVisible)
  val loading = getLoadingState(cardDeactivated)
  val cardConfig = getUiState(uiState)
  val showActive = readActiveState(activeState)
  // getPinActive reaches the layout as showInfo, then becomes active in showCardDetailsCard and
  // showLink in buildActivationRow. It decides whether the PIN link appears.
  val getPinActive = getFlagState(selectedState)
  val changeLimitDebitActive = getSelectedState(enabledState)
  val programPurchasesActive = getEnabledState(openState)
  val changeLimitCreditActive = getOpenState(activatedState)
  val postponePurchasesActive = getActivatedState(visibleState)
  val receiptsManagementActive = getVisibleState(expandedState)
  val anticipatePaymentActive = getExpandedState(loadingState)
  // The lambda lets the layout send CardStatusChange through dispatchCardActivation without
  // holding the view model itself.
  val onCardActivation = { cardId: String, enabled: Boolean -> dispatchCardActivation(viewModel, cardId, enabled) }
  val onTopMenuVisibleChange = { value: Boolean -> updateTopMenuVisible(topMenuVisible, value) }
  val onCardDeactivatedChange = { value: Boolean -> updateCardDeactivated(cardDeactivated, value) }
  val funnelsProductsUrls = getCardDetailsState(cardDetailsState)
  // There are two banners. financialBanner2 (selectedBannerState) is drawn inline by the layout,
  // and financialBanner1 (bannerState) feeds the bottom sheet below.
  val financialBannerSlot = getSelectedBannerState(selectedBannerState)
  val onFinancialBannerClick = { banner: FinancialBanner -> dispatchBannerClick(viewModel, banner) }
  val financialBanner = getBannerState(bannerState)
  // The arguments are positional. The six flags become isFirstToggleOn to isSixthToggleOn in this
  // order: debit limit, programmed purchases, credit limit, postponed purchases, receipts
  // management and anticipated payment. Reordering them changes which section receives which flag
  // without any compile error.
  CardScreen(visible,
      loading,
      cardConfig,
      card,
      showActive,
      getPinActive,
      previousScreen,
      changeLimitDebitActive,
      programPurchasesActive,
      changeLimitCreditActive,
      postponePurchasesActive,
      receiptsManagementActive,
      anticipatePaymentActive,
      onCardActivation,
      onTopMenuVisibleChange,
      onCardDeactivatedChange,
      funnelsProductsUrls,
      financialBannerSlot,
      onFinancialBannerClick)
  // The sheet is composed only while financialBanner is non-null. Its dismiss callback hides it
  // through scope, whatever String it is given.
  if (financialBanner != null) {
    // The lambda captures the non-null banner checked above, so the sheet's link always reports
    // the banner the sheet shows.
    val onBannerLinkClick = { route: String -> dispatchFinancialBannerClick(viewModel, financialBanner, route) }
    FinancialBannerSheet(bannerSheetState,
        financialBanner,
        onBannerLinkClick,
        { value: String? -> showBannerSheet(scope, bannerSheetState, value) })
  }
  // Keyed on the banner, so show() is requested once per banner rather than each time the
  // screen redraws.
  if (financialBanner != null) {
    // show() suspends while the sheet animates open. If the banner changes, LaunchedEffect cancels
    // the running call and starts a new one.
    LaunchedEffect(financialBanner, block = {
      bannerSheetState.show()
    })
  }
}

/**
 * Two sources feed this card. cardNumber is the config's number and may be null, while
 * fullCardNumber is card.number. The masked text and the PIN navigation use cardNumber;
 * fullCardNumber goes only to renderCardRow.
 */
@Composable
private fun showCardDetailsCard(
    cardId: String,
    fidelity: String,
    cardNumber: String?,
    fullCardNumber: String,
    cardHolder: String,
    cardAuthorized: String,
    flag: Boolean,
    active: Boolean,
    switchEnabled: Boolean,
    previousScreen: String,
    onSwitchCardActivationClicked: (cardId: String, activate: Boolean) -> Unit
) {
    StyledCard {
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // Only the last four digits are shown
            val maskedNumber = "..." + (cardNumber ?: "").takeLast(4)
            // flag is cardConfig.isCardEnabled, or false without a config. It picks the status
            // text here and is also the switch position in the activation row, so the two always
            // agree.
            val statusText = if(flag) stringResource(ResourceIds.statusEnabled) else stringResource(ResourceIds.statusDisabled)
            renderCardRow(maskedNumber,
                            fullCardNumber,
                            statusText,
                            flag,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp))

            Divider(modifier = Modifier
                .fillMaxWidth()
                .width(2.dp))

            TitleWithSubtitle(cardHolder, cardAuthorized,Modifier
                .fillMaxWidth()
                .padding(16.dp))

            // A null card number reaches the activation row as an empty string, as it does the
            // masked text above.
            buildActivationRow(cardId,
                cardNumber?:"",
                fidelity,
                flag,
                active,
                switchEnabled,
                previousScreen,
                onSwitchCardActivationClicked)
        }
    }
}

private fun readFlagState(
    flag: MutableState<Boolean>
): Boolean = flag.value

private fun readActiveState(
    active: MutableState<Boolean>
): Boolean = active.value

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
    // Tapping the top bar sends the inverse of isTopMenuVisible, so it opens a closed menu and
    // closes an open one. The MenuSheet's own onClick always sends false.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar.TopBar(
                title = stringResource(R.string.card_screen_title),
                onClick = { onTopMenuVisibleChange(!isTopMenuVisible) }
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
                // isCardActive here is the value of the cardDeactivated holder from the public
                // CardScreen, not a card status from the view model.
                CardNumberNotice(isCardActive, cardConfig?.cardNumber ?: "")

                // The effect runs on first composition and again each time isCardActive changes.
                // Each run reports false to onDeactivateCard, which writes false into
                // cardDeactivated.
                LaunchedEffect(isCardActive) {
                    onDeactivateCard(false)
                }

                // The argument order maps showInfo (the PIN flag) to active and showDetails (the
                // LoadingActiveState flag) to switchEnabled.
                showCardDetailsCard(
                    card.id,
                    card.fidelity,
                    cardConfig?.cardNumber,
                    card.number,
                    cardConfig?.cardHolder ?: "",
                    cardConfig?.cardAuthorised ?: "",
                    cardConfig?.isCardEnabled ?: false,
                    showInfo,
                    showDetails,
                    previousScreen,
                    onSwitchCardActivationClicked
                )
            }

            Column(
                modifier = Modifier
                    .background(AppColors.color22)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                PaymentMethodCard(
                    cardId = card.id,
                    debitLinePaymentMethod = cardConfig?.debitLinePaymentMethod ?: "",
                    outsidePaymentMethod = cardConfig?.outsidePaymentMethod ?: "",
                    previousScreen = previousScreen
                )

                // Without a config the amounts fall back to "", the limit increase status to
                // "DISABLED" and programmed purchases to false.
                renderCardActions(
                    card.id,
                    cardConfig?.maxAvailableCreditLimit ?: "",
                    cardConfig?.monthlyCreditInstallment ?: "",
                    cardConfig?.creditSpent ?: "",
                    cardConfig?.statusOfCreditLimitIncrease
                        ?: "DISABLED",
                    isFirstToggleOn,
                    cardConfig?.programmedCreditPurchases
                        ?: false,
                    isSecondToggleOn,
                    previousScreen,
                    funnelsProductsUrls
                )

                // The inline banner appears only when banner is non-null. Its action sends
                // BannerShown through onClickBanner.
                banner?.let {
                    Banner(
                        banner = it,
                        onBannerAction = {
                            onClickBanner(banner)
                        }
                    )
                }

                CardSettingsSection(
                    card.id,
                    cardConfig?.maxAvailableDebitLimit ?: "",
                    cardConfig?.debitSpent ?: "",
                    cardConfig?.increaseDebitLimitStatus ?: false,
                    isThirdToggleOn,
                    isFourthToggleOn,
                    funnelsProductsUrls
                )

                DebitCreditOptions(
                    isFifthToggleOn,
                    cardConfig?.statusManagementReturnedDebitReceipts ?: false
                )

                // isSixthToggleOn (anticipated payment) is passed to CyroNiaCard as its showBanner
                // flag.
                CyroNiaCard(
                    cardId = card.id,
                    showBanner = isSixthToggleOn,
                    previousScreen = previousScreen
                )
            }
        }

        MenuSheet(
            onClick = { onTopMenuVisibleChange(false) },
            enabled = isTopMenuVisible,
            card = card,
            previousScreen = previousScreen
        )
    }
}

@Composable
private fun PaymentMethodCard(
    cardId: String,
    debitLinePaymentMethod: String,
    outsidePaymentMethod: String,
    previousScreen: String,

    ) {
    // Both labels come from exact string matches. "debit_eom" picks the end-of-month label, and
    // any other value, "" included, picks the immediate one. Likewise only "debit" gives CONTADO;
    // every other value gives CRÉDITO.
    val paymentMethodPayRollText: String =
        if (debitLinePaymentMethod == "debit_eom") "CONTADO FIN DE MES" else "CONTADO INMEDIATO"
    val paymentMethodText: String = if (outsidePaymentMethod == "debit") "CONTADO" else "CRÉDITO"
    StyledCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(ResourceIds.paymentMethodTitle),
                style = AppTypography.subtitleStyle,
            )
            // The empty link text hides the link, so this row's empty click lambda can never run.
            SummaryRow(
                stringResource(ResourceIds.debitLinePaymentMethodLabel),
                paymentMethodPayRollText,
                ""
            ) { }
            SummaryRow(
                stringResource(ResourceIds.outsidePaymentMethodLabel),
                paymentMethodText,
                stringResource(ResourceIds.changePaymentMethodLabel)
            ) {
                // Only the outside payment method row has a link. It navigates with this cardId
                // and previousScreen.
                CardSettingsDirections.navigateToChangePaymentMethodScreen(
                    cardId,
                    previousScreen,

                    )
            }

        }
    }

}

@Composable
private fun DebitCreditOptions(
    isContainsString: Boolean,
    isDebit: Boolean
) {
    // isDebit chooses debitText or creditText. creditNotice is shown only when isContainsString is
    // true and isDebit is false: (true, false) shows the notice, while (true, true) and (false,
    // false) give "". The layout passes the receipts management flag and
    // statusManagementReturnedDebitReceipts.
    StyledCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(ResourceIds.debitCreditTitle),
                style = AppTypography.subtitleStyle,
            )
            HeaderWithLink(
                stringResource(ResourceIds.debitCreditLabel),
                if (isDebit)
                    stringResource(ResourceIds.debitText)
                else stringResource(ResourceIds.creditText),

                if (isContainsString && !isDebit)
                    stringResource(ResourceIds.creditNotice)
                else "",
                {}

            ) {

            }

        }
    }
}

@Composable
private fun CardNumberNotice(
    isVisible: Boolean,
    numberCard: String
) {

    // removeRange(0, length - 4) keeps the last four characters, for example "4000123456789010"
    // becomes "9010". This requires at least four characters: a shorter string gives a negative
    // end index, and removeRange throws.
    if (isVisible) {
        showBanner(
            properties = TitledCard(
                titleText = stringResource(
                    ResourceIds.cardNumberMessage,
                    // only the last four digits are shown
                    numberCard.removeRange(0, numberCard.length - 4)
                ),
                titleIcon = Drawables.successIcon,
                content = {

                },
                onClick = {}

            ),
            showClose = false,
            status = ResultStatus.SUCCESS,
        )
    } else {
        // When not visible, a plain text takes the place of the success banner.
        Text(
            text = stringResource(ResourceIds.noCardNumberText),
            style = AppTypography.bodyMediumStyle,
        )
    }
}

/**
 * Each pair reads or writes one MutableState. A write recomposes every composable that read the
 * same holder.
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

/**
 * The flag only picks the active or the inactive drawable. Both images are 16dp, vertically
 * centred and have the same content description, so screen readers hear the same label for either
 * state.
 */
@Composable
internal fun buildPassStateIcon(isTiedToSamsungWallet: Boolean) {
    // Pass Icon
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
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
    // Order in the row: label, then a spinner or the switch, then a weighted spacer that pushes
    // the optional PIN link to the end.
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

        // isLoading comes from activeState, which is true during LoadingActiveState. While it is
        // true the switch is not composed, so activation cannot be toggled.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.width(30.dp).height(30.dp),
                color = AppColors.color3
            )
        } else {
            // The request comes from isActivated, not from checked. With isActivated true, a tap
            // sends (cardId, false) to dispatchCardActivation, which issues a CardStatusChange
            // intent. The switch moves only once the state's isCardEnabled changes.
            ToggleSwitch(62.dp, 30.dp, checked = isActivated) {
                    checked -> onSwitchCardActivationClicked(cardId, !isActivated)
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        // Link to the PIN screen, if required
        if (showLink) {
            // One string resource fills text, clickable and link. The tapped url is ignored;
            // navigation uses cardId, cardNumber (the config number or ""), fidelity and
            // previousScreen.
            clickableHtml(
                text = stringResource(id = ResourceIds.getCardPinLink),
                clickable = stringResource(id = ResourceIds.getCardPinLink),
                link = stringResource(id = ResourceIds.getCardPinLink),
                clickableStyle = SpanStyle(
                    color = AppColors.color1,
                    fontSize = AppTypography.typography.body1.fontSize,
                    fontWeight = FontWeight.W600,
                    fontFamily = AppTypography.typography.body1.fontFamily,
                ),
                onClick = { url ->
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
 * Returns null until the first CardScreenUiState has been copied in.
 */
private fun getUiState(item: MutableState<CardConfig?>) = item.value
private fun setUiState(item: MutableState<CardConfig?>, value: CardConfig?) {
    item.value = value
}

// The card screen's remaining state holders, read and written the same way as the pairs above.
private fun setActiveState(item: MutableState<Boolean>, value: Boolean) { item.value = value }
private fun setSelectedState(item: MutableState<Boolean>, value: Boolean) { item.value = value }
private fun setEnabledState(item: MutableState<Boolean>, value: Boolean) { item.value = value }
private fun setOpenState(item: MutableState<Boolean>, value: Boolean) { item.value = value }
private fun setActivatedState(item: MutableState<Boolean>, value: Boolean) { item.value = value }
private fun setVisibleState2(item: MutableState<Boolean>, value: Boolean) { item.value = value }
private fun setExpandedState(item: MutableState<Boolean>, value: Boolean) { item.value = value }
private fun setLoadingState(item: MutableState<Boolean>, value: Boolean) { item.value = value }
private fun setCardDetailsState(item: MutableState<FunnelsProductsUrls>, value: FunnelsProductsUrls) { item.value = value }
private fun setBannerState(item: MutableState<FinancialBanner?>, value: FinancialBanner?) { item.value = value }
private fun setSelectedBannerState(item: MutableState<FinancialBanner?>, value: FinancialBanner?) { item.value = value }
private fun getLoadingState(item: MutableState<Boolean>) = item.value
private fun getFlagState(item: MutableState<Boolean>) = item.value
private fun getSelectedState(item: MutableState<Boolean>) = item.value
private fun getEnabledState(item: MutableState<Boolean>) = item.value
private fun getOpenState(item: MutableState<Boolean>) = item.value
private fun getActivatedState(item: MutableState<Boolean>) = item.value
private fun getVisibleState(item: MutableState<Boolean>) = item.value
private fun getExpandedState(item: MutableState<Boolean>) = item.value
private fun getCardDetailsState(item: MutableState<FunnelsProductsUrls>) = item.value
private fun getSelectedBannerState(item: MutableState<FinancialBanner?>) = item.value
private fun getBannerState(item: MutableState<FinancialBanner?>) = item.value
private fun updateTopMenuVisible(item: MutableState<Boolean>, value: Boolean) { item.value = value }
private fun updateCardDeactivated(item: MutableState<Boolean>, value: Boolean) { item.value = value }

// The screen's events to the view model: the card's activation switch and the banners' clicks.
private fun dispatchCardActivation(viewModel: CardViewModel, cardId: String, enabled: Boolean) {
    // enabled is the requested state, the opposite of the switch's current position as computed in
    // buildActivationRow.
    viewModel.handleIntent(CardAction.CardStatusChange(cardId, enabled))
}

private fun dispatchBannerClick(viewModel: CardViewModel, banner: FinancialBanner) {
    // The inline banner's action reaches the view model as a BannerShown intent carrying that
    // banner.
    viewModel.handleIntent(CardAction.BannerShown(banner))
}

// The banner sheet's link records the banner like a click on it; the view model then opens the banner's address.
private fun dispatchFinancialBannerClick(viewModel: CardViewModel, banner: FinancialBanner, route: String) {
    // The route argument is not used; the intent is the same BannerShown that dispatchBannerClick
    // sends.
    viewModel.handleIntent(CardAction.BannerShown(banner))
}

// The banner sheet closes when dismissed.
@OptIn(ExperimentalMaterialApi::class)
private fun showBannerSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState, value: String?) {
    // hide() suspends, so it runs in a coroutine launched in scope. value is ignored.
    scope.launch { sheetState.hide() }
}

// The view model's one-off effects: an address opens in the section's web view for this card.
private fun handleUiEffect(card: Card2, effect: CardEffect) {
    when (effect) {
        is CardEffect.OpenUrlEffect -> CardSettingsDirections.navigateToWebView(effect.url, card.id)
    }
}

/**
 * The clicked text is dropped, so a SummaryRow link calls the same onClick whichever part of it
 * was tapped.
 */
private fun invokeClickHandler(onClick: () -> Unit, text: String) {
    onClick()
}
