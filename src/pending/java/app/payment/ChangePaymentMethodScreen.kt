/*
 * Builds a Compose screen for changing two payment choices on a card, a cash line option and an
 * outside-payment option, and drives it from the view model's state. On first composition it sends
 * a CardActionIntent for the card. When the state becomes a pair state, the current types are
 * stored, sent back as init intents and mapped to selector indexes. Each user selection sends an
 * intent and marks the screen as changed, so back then opens an exit confirmation sheet. Later
 * states enable the confirm button, navigate to the success screen, or show an empty-state or
 * error dialog.
 */
package app.payment

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import kotlinx.coroutines.launch
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ChangePaymentMethodDirections
import dialog.GoToHomeDialog
import app.ui3.ButtonProperties
import app.ui3.ButtonSize
import app.ui3.CustomButton
import app.ui3.HtmlLinkText
import app.ui3.MessageDialog
import app.ui3.Orientation
import app.ui3.SelectorLayout
import app.ui3.Tier
import app.ui3.iconTextCard
import app.theme2.AppTypography.bodyMediumStyle
import app.theme2.AppTypography.bodySmallStyle
import app.theme2.AppTypography.captionSmallStyle
import app.theme2.cardBackgroundColor
import app.theme2.outlineColor
import app.theme2.primaryColor
import app.theme2.AppTypography.regularStyle16
import app.theme2.secondaryTextColor
import app.theme2.spacing6
import app.theme2.AppTypography.subtitleStyle

/**
 * Outlined surface with 3dp corners and a 16dp bottom gap, shown in place of the cash line
 * selector when the debit type is "debit_eom". Its body comes from the shared PaymentScreenContent
 * column content.
 */
@Composable
private fun PaymentSurface() {
    Surface(
        Modifier.padding(bottom = 16.dp),
        shape = RoundedCornerShape(3.dp),
        border = BorderStroke(1.dp, outlineColor),
        content = PaymentScreenContent.instance.getColumnContent()
    )
}

/**
 * Icon-less card whose text comes from the shared PaymentScreenContent row content. It is drawn
 * above the option groups on every composition of the screen.
 */
@Composable
private fun renderBottomCard() {
    iconTextCard(
        Modifier.padding(bottom = 32.dp),
        icon = null,
        backgroundColor = cardBackgroundColor,
        shape = RoundedCornerShape(3.dp),
        text = PaymentScreenContent.instance.getRowContent()
    )
}

/**
 * Lays out the two option groups. The cash line group is swapped for PaymentSurface when the debit
 * type is "debit_eom", while the outside group is always shown. The caller owns both selection
 * indexes, so this function only forwards index changes through the callbacks.
 */
@Composable
private fun renderPaymentOptions(
    typeDebitPaymentMethod: String,
    cashLineOptions: List<String>,
    cashLineSelected: Int,
    onCashLineSelected: (Int) -> Unit,
    typeOutsidePaymentMethod: String,
    c4OutsideOptions: List<String>,
    c4OutsideSelected: Int,
    onC4OutsideSelected: (Int) -> Unit
) {
    // The flag is remembered from the value passed in. A change to typeOutsidePaymentMethod
    // resets it, and a selection changes it afterwards.
    val descriptionOutside = remember(typeOutsidePaymentMethod) { mutableStateOf(typeOutsidePaymentMethod == "debit") }
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (typeDebitPaymentMethod == "debit_eom") {
            PaymentSurface()
        } else {
            renderOptionList(
                title = stringResource(ResourceIds.cashLineTitle),
                options = cashLineOptions,
                selectedIndex = cashLineSelected,
                subtitle = stringResource(ResourceIds.cashLineDescription),
                onOptionSelected = onCashLineSelected
            )
        }
        // The description flag is not derived from c4OutsideSelected, so it follows the last tap
        // until typeOutsidePaymentMethod changes. Example: type "debit" starts it true; tapping
        // index 1 hides the description and tapping index 0 shows it again.
        renderOptionList(
            title = stringResource(ResourceIds.c4OutsideTitle),
            options = c4OutsideOptions,
            selectedIndex = c4OutsideSelected,
            subtitle = if (descriptionOutside.value) stringResource(ResourceIds.c4OutsideDescription) else null,
            onOptionSelected = { index ->
                onC4OutsideSelected(index)
                // The description is only shown while the first option is selected
                descriptionOutside.value = index == 0
            }
        )
    }
}

/**
 * Checkbox row with a linked label and a footnote. The checked flag is kept with rememberSaveable,
 * so it starts unchecked and survives recreation. Each toggle is also sent to the view model.
 */
@Composable
private fun renderSaveCheckbox(viewModel: CardConfigViewModel) {
    val state = rememberSaveable { mutableStateOf(false) }
    val isChecked = state.value
    Column(
        modifier = Modifier.padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With minimum interactive size enforcement turned off, the checkbox keeps its own
            // size instead of being padded out to the Material minimum touch target.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // The callback ignores the value Compose passes in, flips the saved flag, and then
                // reads it back. This way the intent carries the post-toggle value, so the first
                // tap sends ToggleIntent(true).
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = {
                        state.value = !state.value
                        viewModel.processIntent(PaymentMethodIntent.ToggleIntent(state.value)) },
                    modifier = Modifier.padding(end = 4.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = primaryColor,
                        uncheckedColor = primaryColor
                    )
                )
            }

            HtmlLinkText(
                text = stringResource(ResourceIds.checkboxText),
                linkText = stringResource(ResourceIds.checkboxLinkText),
                linkUrl = "",
                linkSpanStyle = SpanStyle(
                    color = primaryColor,
                    fontWeight = FontWeight.Bold
                ),
                onClick = {}
            )
        }

        Text(
            text = stringResource(ResourceIds.checkboxFootnote),
            style = captionSmallStyle,
            color = secondaryTextColor,
            modifier = Modifier.padding(bottom = 32.dp)
        )
    }
}

/**
 * Card holding a title, a horizontal selector and an optional subtitle. When subtitle is null, the
 * subtitle Text is left out entirely, which is how renderPaymentOptions hides the outside
 * description.
 */
@Composable
private fun renderOptionList(
    title: String,
    options: List<String>,
    selectedIndex: Int,
    subtitle: String? = null,
    onOptionSelected: (Int) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        elevation = spacing6
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = subtitleStyle
            )
            // The highlight comes from selectedIndex, so the visible choice changes only after the
            // caller updates its state in response to the forwarded index.
            SelectorLayout(
                options = options,
                selectedIndex = selectedIndex,
                orientation = Orientation.HORIZONTAL,
                onOptionSelect = { onOptionSelected(it) },
                modifier = Modifier.fillMaxWidth()
            )
            subtitle?.let {
                Text(
                    text = it,
                    color = secondaryTextColor,
                    style = bodySmallStyle
                )
            }
        }
    }
}

/**
 * cardId is used by both the load intent and the confirm intent. previousScreen decides how the
 * error dialog leaves and is appended to its message. The view model defaults to the Hilt-provided
 * instance.
 */
@Composable
fun ChangePaymentMethodContent(
    cardId: String,
    previousScreen: String,
    viewModel: CardConfigViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Null when the context is not an Activity, in which case the error dialog's finish call does
    // nothing.
    val activity = context as? Activity
    val cashLineOptions = listOf(
        stringResource(id = ResourceIds.cashLineFirstOption),
        stringResource(id = ResourceIds.cashLineSecondOption)
    )
    // Selection indexes use rememberSaveable, so they survive recreation. Both start at 0 until a
    // pair state overwrites them.
    val cashLineSelection = rememberSaveable { mutableStateOf(0) }
    val c4OutsideOptions = listOf(
        stringResource(id = ResourceIds.c4OutsideFirstOption),
        stringResource(id = ResourceIds.c4OutsideSecondOption)
    )
    val c4OutsideSelection = rememberSaveable { mutableStateOf(0) }

    val coroutineScope = rememberCoroutineScope()
    // The sheet only moves between hidden and expanded. Half-expanded is skipped, and any attempt
    // to settle there is rejected.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    // Keyed on Unit, so the load intent is sent once when the screen enters composition rather
    // than on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.processIntent(PaymentMethodIntent.CardActionIntent(cardId))
    }

    // These use plain remember, so recreation resets them to empty or false until the view model
    // emits the matching states again. While the types are empty, the cash line selector and the
    // subtitle are shown.
    val typeDebitState = remember { mutableStateOf("") }
    val typeOutsideState = remember { mutableStateOf("") }
    val hasChanges = remember { mutableStateOf(false) }
    val buttonEnabled = remember { mutableStateOf(false) }

    // With unsaved changes, back asks for confirmation in the bottom sheet instead of leaving
    BackHandler(true) {
        // show() suspends while the sheet animates, so it has to run inside the coroutine scope.
        coroutineScope.launch {
            if (hasChanges.value) {
                modalSheetState.show()
            } else {
                ChangePaymentMethodDirections.navigateToBack()
            }
        }
    }

    // EmptyState only adds MessageDialog; the rest of the layout still composes beneath it.
    if (viewModel.state is PaymentMethodUiState.EmptyState) {
        MessageDialog()
    }
    val pairState = viewModel.state
    // This block runs on each composition while the state stays a pair state, so the stored types
    // and indexes are rewritten every time. Example: debit "debit_eom" gives cash line index 0 and
    // shows PaymentSurface, and outside "debit" gives outside index 0.
    if (pairState is PaymentMethodUiState.PaymentMethodPairState) {
        val typeDebit = pairState.typeDebitPaymentMethod
        val outsidePayment = pairState.typeOutsidePaymentMethod
        typeDebitState.value = typeDebit
        typeOutsideState.value = outsidePayment
        // The loaded values are echoed back with the init flag set to true, unlike the user-driven
        // intents sent from the selectors.
        viewModel.processIntent(PaymentMethodIntent.DebitPaymentIntent(typeDebit, true))
        viewModel.processIntent(
            PaymentMethodIntent.OutsidePaymentIntent(
                typeOutsidePaymentMethod = outsidePayment,
                isInit = true
            )
        )
        // Only "debit_eom" maps to 0 here, and only "debit" maps to 0 on the next line. Any other
        // string, including empty, maps to 1.
        cashLineSelection.value = if (typeDebit == "debit_eom") 0 else 1
        c4OutsideSelection.value = if (outsidePayment == "debit") 0 else 1
    }
    val buttonState = viewModel.state
    // Only this state changes buttonEnabled. Under any other state the button keeps its last
    // value, and it starts disabled.
    if (buttonState is PaymentMethodUiState.ButtonEnabledState) {
        buttonEnabled.value = buttonState.isEnabled
    }
    val paymentMethodState = viewModel.state
    if (paymentMethodState is PaymentMethodUiState.PaymentMethodState) {
        val typeDebit = paymentMethodState.typeDebitPaymentMethod
        val outsidePayment = paymentMethodState.typeOutsidePaymentMethod

        // This navigation is triggered from composition whenever the state is PaymentMethodState,
        // and it carries the two types from that state.
        ChangePaymentMethodDirections.navigateToChangePaymentMethodSuccess(
            typeDebit,
            outsidePayment
        )
    }
    val previousScreenMyZone = stringResource(id = ResourceIds.myZoneScreenName)
    val intentState = viewModel.state
    if (intentState is PaymentMethodUiState.IntentState) {
        val messageGoToResume = stringResource(id = ResourceIds.goToResumeMessage)
        // The message ends with the raw previousScreen value, after a single space.
        val messageReturnErrorGoBack =
            stringResource(id = ResourceIds.returnErrorGoBackMessage) + " " + previousScreen
        // onGoToHome re-sends the intent stored in the state, while onGoToHomeScreen leaves the
        // flow.
        GoToHomeDialog(
            onGoToHome = {
                viewModel.processIntent(intentState.currentIntent)
            },
            onGoToHomeScreen = {
                if (previousScreen == previousScreenMyZone) {
                    // Taken when previousScreen equals the localized my-zone screen name; the
                    // whole Activity is finished instead of navigating.
                    activity?.finish()
                } else {
                    // In every other case, navigateToBack is called twice in a row.
                    ChangePaymentMethodDirections.navigateToBack()
                    ChangePaymentMethodDirections.navigateToBack()
                }
            },
            messageGoToResume = messageGoToResume,
            messageReturnErrorGoBack = messageReturnErrorGoBack,
            buttonGoToHomeLabel = stringResource(id = ResourceIds.goToHomeButtonLabel))
    }
    val sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    // The sheet's exit and confirm buttons only hide it, and only the exit confirmation callback
    // navigates back.
    ModalBottomSheetLayout(
        sheetContent = {
            showExitConfirmation(
                onExitButtonClick = { coroutineScope.launch { modalSheetState.hide() } },
                onExitConfirmation = { ChangePaymentMethodDirections.navigateToBack() },
                onConfirmButtonClick = { coroutineScope.launch { modalSheetState.hide() } }
            )
        },
        sheetState = modalSheetState,
        sheetShape = sheetShape
    ) {
        // The Scaffold's padding is applied before the fixed screen margins, so the content clears
        // the top bar supplied by PaymentScreenContent.
        Scaffold(
            topBar = PaymentScreenContent.instance.getLabelContent()
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .padding(paddingValues)
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = ResourceIds.screenTitle),
                    style = bodyMediumStyle,
                    modifier = Modifier.padding(bottom = 8.dp)
                )

                // The subtitle is hidden only for "debit_eom", which is the same case in which
                // PaymentSurface replaces the cash line selector.
                if (typeDebitState.value != "debit_eom") {
                    Text(
                        text = stringResource(id = ResourceIds.screenSubtitle),
                        style = regularStyle16,
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                }

                renderBottomCard()

                // Each selection updates the local index first and then sends the option's
                // displayed label text, not a type code, to the view model. It also sets
                // hasChanges, so back asks for confirmation from then on.
                renderPaymentOptions(
                    typeDebitPaymentMethod = typeDebitState.value,
                    cashLineOptions = cashLineOptions,
                    cashLineSelected = cashLineSelection.value,
                    onCashLineSelected = { index ->
                        cashLineSelection.value = index
                        viewModel.processIntent(PaymentMethodIntent.DebitPaymentIntent(cashLineOptions[index]))
                        hasChanges.value = true
                    },
                    typeOutsidePaymentMethod = typeOutsideState.value,
                    c4OutsideOptions = c4OutsideOptions,
                    c4OutsideSelected = c4OutsideSelection.value,
                    onC4OutsideSelected = { index ->
                        c4OutsideSelection.value = index
                        viewModel.processIntent(PaymentMethodIntent.OutsidePaymentIntent(c4OutsideOptions[index]))
                        hasChanges.value = true
                    },
                )

                renderSaveCheckbox(viewModel = viewModel)

                // Confirm sends only the card id. Whether the button is enabled follows the last
                // ButtonEnabledState.
                CustomButton(
                    ButtonProperties(
                        text = stringResource(id = ResourceIds.confirmButtonLabel),
                        onClick = {
                            viewModel.processIntent(PaymentMethodIntent.CardIdIntent(cardId))
                        },
                        level = Tier.L1,
                        size = ButtonSize.M,
                        enabled = buttonEnabled.value
                    )
                )
            }
        }
    }
}
