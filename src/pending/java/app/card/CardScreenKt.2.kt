package app.card

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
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

// Connects the view model's state to the card UI and shows the financial banner sheet.
@Composable
public fun CardScreen(card: Card2, previousScreen: String, viewModel: CardViewModel = hiltViewModel()) {
  // Local UI flags kept across recompositions; the view model's state is copied into them below
  // rather than read directly by the card UI.
  val topMenuVisible = remember { mutableStateOf(false) }
  val cardDeactivated = remember { mutableStateOf(false) }
  val uiState = remember { mutableStateOf<CardConfig?>(null) }
  val activeState = remember { mutableStateOf(false) }
  val selectedState = remember { mutableStateOf(false) }
  val enabledState = remember { mutableStateOf(false) }
  val openState = remember { mutableStateOf(false) }
  val activatedState = remember { mutableStateOf(false) }
  val visibleState = remember { mutableStateOf(false) }
  val expandedState = remember { mutableStateOf(false) }
  val loadingState = remember { mutableStateOf(false) }
  val cardDetailsState = remember { mutableStateOf(FunnelsProductsUrls()) }
  val bannerState = remember { mutableStateOf<FinancialBanner?>(null) }
  val selectedBannerState = remember { mutableStateOf<FinancialBanner?>(null) }
  // Scope tied to this composition, so the sheet show launched below is cancelled when the screen
  // leaves composition.
  val scope = rememberCoroutineScope()
  val bannerSheetState = rememberModalBottomSheetState(
      initialValue = ModalBottomSheetValue.Hidden,
      skipHalfExpanded = true,
  )
  // One-shot effects are handled outside the state, so they run once each rather than on every
  // recomposition.
  CollectFlowEffect(flow = viewModel.getEffects()) {
    handleUiEffect(card, it)
  }
  // Unit key means the click intent is sent once when the screen enters composition, not again on
  // recomposition.
  LaunchedEffect(key1 = Unit) {
    viewModel.handleIntent(intent = CardAction.CardClicked(cardId = card.getId()))
  }
  val currentState = viewModel.getState()
  var isMessageDialogVisible = false
  // The message dialog shows only while the state is LoadingState; any other state hides it on the
  // next recomposition.
  if (currentState is CardScreenState.LoadingState) {
    isMessageDialogVisible = true
  }
  if (isMessageDialogVisible) {
    MessageDialog()
  }
  val currentStateValue = viewModel.getState()
  if (currentStateValue is CardScreenState.CardScreenUiState) {
    // Each time the UI state arrives, the active flag is reset to false; only LoadingActiveState
    // sets it back to true.
    setActiveState(activeState, false)
    setUiState(uiState, currentStateValue.getCardConfig())
    setSelectedState(selectedState, currentStateValue.isGetPinActive())
    // Both enabledState and activatedState take isChangeLimitDebitActive, so the value passed as
    // changeLimitCreditActive follows the debit flag.
    setEnabledState(enabledState, currentStateValue.isChangeLimitDebitActive())
    setOpenState(openState, currentStateValue.isProgramPurchasesActive())
    setActivatedState(activatedState, currentStateValue.isChangeLimitDebitActive())
    setVisibleState2(visibleState, currentStateValue.isPostponePurchasesActive())
    setExpandedState(expandedState, currentStateValue.isReceiptsManagementActive())
    setLoadingState(loadingState, currentStateValue.isAnticipatePaymentActive())
    setCardDetailsState(cardDetailsState, currentStateValue.getFunnelsProductsUrls())
    setBannerState(bannerState, currentStateValue.getFinancialBanner1())
    setSelectedBannerState(selectedBannerState, currentStateValue.getFinancialBanner2())
  }
  // Checked after the UI-state branch, so a LoadingActiveState sets the active flag even though
  // the other flags keep their last values.
  if (viewModel.getState() is CardScreenState.LoadingActiveState) {
    setActiveState(activeState, true)
  }
  val visible = readFlagState(topMenuVisible)
  val loading = getLoadingState(cardDeactivated)
  val cardConfig = getUiState(uiState)
  val showActive = readActiveState(activeState)
  val getPinActive = getFlagState(selectedState)
  val changeLimitDebitActive = getSelectedState(enabledState)
  val programPurchasesActive = getEnabledState(openState)
  val changeLimitCreditActive = getOpenState(activatedState)
  val postponePurchasesActive = getActivatedState(visibleState)
  val receiptsManagementActive = getVisibleState(expandedState)
  val anticipatePaymentActive = getExpandedState(loadingState)
  val onCardActivation = { cardId: String, enabled: Boolean -> dispatchCardActivation(viewModel, cardId, enabled) }
  val onTopMenuVisibleChange = { value: Boolean -> updateTopMenuVisible(topMenuVisible, value) }
  val onCardDeactivatedChange = { value: Boolean -> updateCardDeactivated(cardDeactivated, value) }
  val funnelsProductsUrls = getCardDetailsState(cardDetailsState)
  val financialBannerSlot = getSelectedBannerState(selectedBannerState)
  val onFinancialBannerClick = { banner: FinancialBanner -> dispatchBannerClick(viewModel, banner) }
  val financialBanner = getBannerState(bannerState)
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
  // The sheet is composed only while a banner is set; a null banner removes it with no hide call.
  if (financialBanner != null) {
    val onBannerLinkClick = { route: String -> dispatchFinancialBannerClick(viewModel, financialBanner, route) }
    FinancialBannerSheet(bannerSheetState,
        financialBanner,
        onBannerLinkClick,
        { value: String -> showBannerSheet(scope, bannerSheetState, value) })
  }
  // This launch runs on every recomposition while a banner is set, so show() is requested again
  // each time the screen redraws.
  if (financialBanner != null) {
    scope.launch(block = {
      bannerSheetState.show()
    })
  }
}
