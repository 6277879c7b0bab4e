/*
 * Builds the screen for changing a card's monthly installment. A Hilt-provided
 * MonthlyPaymentViewModel takes an intent from each control and exposes one state value, which the
 * root composable checks for loading, card data, button enablement, a finished change or a pending
 * exit confirmation. CardSelectIntent is sent once on entry, and no form is drawn until a
 * DataCardState has arrived. The form lets the user pick the current, suggested or a typed amount,
 * accept the terms and press activate, and each step is reported as its own intent. A separate
 * effect flow switches the typed amount's error message, and back presses open an exit sheet once
 * any amount option has been picked.
 */
package app.ui.payments

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.evverel.sfc.R
import com.evverel.sfc.navigation.ChangeMonthlyPaymentsDirections
import app.card3.MonthlyDataCard
import app.ui3.BannerText
import app.ui3.BoldText
import app.ui3.ButtonProperties
import app.ui3.ButtonSize
import app.ui3.Tier as ButtonType
import app.ui3.StyledCard as C4Card
import app.ui3.CustomButton
import app.ui3.ButtonSlot as FieldSize
import app.ui3.LoadingScreen as LoadingOverlay
import app.ui3.LinkText
import app.ui.components.AppTopBar
import app.ui3.BasicTextFieldFrame
import app.ui3.TextFieldProperties
import app.ui3.UiMessage.ErrorMessage
import app.ui3.UiMessage.InfoMessage
import app.theme2.AppColors
import app.theme2.AppTypography
import app.convert.toAmount
import app.convert.parseAmount as toMoney
import app.flow.CollectFlowEffect
import app.ui.payments.BottomSheetIntent.ShowBottomSheetIntent
import app.ui.payments.CardIntent.CardDetailsIntent as CardIntent
import app.ui.payments.CardIntent.CardSelectIntent
import app.ui.payments.CardIntent.QuantityChangedIntent
import app.ui.payments.CardIntent.CardCheckedIntent
import app.ui.payments.FieldCorners.DataCardState
import app.ui.payments.FieldCorners.EnabledState
import app.ui.payments.FieldCorners.IntentState
import app.ui.payments.FieldCorners.InstallmentState
import app.ui.payments.FieldCorners.IdleState as LoadingState
import app.ui.payments.showSheet as PaymentSheetDialog
import dialog.GoToHomeDialog
import kotlinx.coroutines.launch

/**
 * Root composable. cardId is forwarded to the view model. previousScreen decides how the exit
 * dialog leaves and is also appended to the dialog's text.
 */
@Composable
internal fun CardChangeScreen(
    cardId: String,
    previousScreen: String,
    viewModel: MonthlyPaymentViewModel = hiltViewModel()
) {
    // Estados que mantienen entre recomposiciones
    var myData by remember { mutableStateOf<MonthlyDataCard?>(null) }
    var suggestedMonthlyInstallment by remember { mutableStateOf(0.0) }
    // Set only by the effect flow below, never by state. It is passed down to the typed-amount
    // field to swap its info message for an error.
    var inputMonthlyError by remember { mutableStateOf(false) }
    // One-off effects are handled apart from viewModel.state, so a ShowBottomSheetIntent changes
    // only the error flag.
    app.flow.CollectFlowEffect(viewModel.getEffects()) { uiEffect ->
        when (uiEffect) {
            is ShowBottomSheetIntent -> inputMonthlyError = uiEffect.showIn
        }
    }
    // Set by any amount option click and never set back to false in this file. It decides whether
    // back shows the exit sheet or leaves directly.
    var hasChanges by remember { mutableStateOf(false) }
    // Keeps the last EnabledState value, so the activate button holds it after the state changes
    // kind. It starts disabled.
    var enabled by remember { mutableStateOf(false) }
    val activity = LocalContext.current as? Activity

    // Inicialización
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the card is requested once when the screen enters composition, not on
        // each recomposition.
        viewModel.processIntent(CardSelectIntent(cardId))
    }

    // Loading does not stop the code below, so the scaffold is still composed alongside the
    // overlay.
    if (viewModel.state is LoadingState) {
        LoadingOverlay()
    }

    // The state is read again for each kind. DataCardState fields are copied into remembered vars
    // during composition, so the form stays on screen after the state moves on to EnabledState,
    // InstallmentState or another kind.
    val dataCardState = viewModel.state
    if (dataCardState is DataCardState) {
        myData = dataCardState.monthlyDataCard
        // Parses spent into money, converts it to an amount and then to a Double. A null at any
        // step, such as a null monthlyDataCard, gives 0.0.
        suggestedMonthlyInstallment = (dataCardState.monthlyDataCard?.spent.toMoney()?.value)?.toAmount()?.value?.toDouble() ?: 0.0
    }

    val enabledState = viewModel.state
    if (enabledState is EnabledState) {
        enabled = enabledState.enabled
    }


    val response = viewModel.state
    if (response is InstallmentState) {
        // Keyed on the response object, so navigation to the success screen runs once per new
        // InstallmentState rather than on every recomposition.
        LaunchedEffect(response) {
            ChangeMonthlyPaymentsDirections.navigateToChangeMonthlyPaymentsSuccess(
                newMonthlyInstallment = response.newMonthlyInstallment,
                tin = response.tin,
                tae = response.tae
            )
        }

    }
    // Resolved outside the dialog branch so that the onGoToHome lambda can compare previousScreen
    // against it.
    val previousScreenMyZone = stringResource(R.string.myZone)
    val stateIntent = viewModel.state
    // IntentState carries an interrupted intent. Dismissing the dialog sends that same intent back
    // to the view model.
    if (stateIntent is IntentState) {
        val cancel = stringResource(R.string.cancel)
        val confirm = stringResource(R.string.confirm)
        // The exit text, then a space, then previousScreen as received.
        val description = "${stringResource(R.string.exit_description)} $previousScreen"
        GoToHomeDialog(
            onDismissRequest = {
                viewModel.processIntent(stateIntent.currentIntent)
            },
            onGoToHome = {
                if (previousScreen == previousScreenMyZone) {
                    // Coming from myZone closes the whole activity instead of navigating back. If
                    // the context is not an Activity, activity is null and nothing happens.
                    activity?.finish()
                } else {
                    // Two back navigations in a row, so two destinations are left rather than one.
                    ChangeMonthlyPaymentsDirections.navigateToBack()
                    ChangeMonthlyPaymentsDirections.navigateToBack()
                }
            },
            title = confirm,
            goHomeText = description,
            dismissText = cancel
        )
    }
    val coroutineScope = rememberCoroutineScope()
    // Together with confirmValueChange rejecting HalfExpanded, this limits the sheet to Hidden or
    // Expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )


    // Back is always intercepted. show() is a suspend call, which is why a coroutine is needed,
    // and the plain back navigation runs inside the same launch.
    BackHandler(enabled = true) {
        coroutineScope.launch {
            if (hasChanges) {
                modalSheetState.show()
            } else {
                ChangeMonthlyPaymentsDirections.navigateToBack()
            }
        }
    }

    // onContinue and onClose both only hide the sheet and keep the user on the form. Only
    // onExitWithoutSaving leaves, and it sends nothing to the view model.
    ModalBottomSheetLayout(
        sheetContent = {
            PaymentSheetDialog(
                model = ExitBottomSheetModel(
                    title = stringResource(R.string.exit),
                    body = stringResource(R.string.validate_data_to_pay),
                    buttonLevelTop = stringResource(R.string.reject),
                    buttonLevelBelow = stringResource(R.string.go)
                ),
                onContinue = {
                    coroutineScope.launch { modalSheetState.hide() }
                },
                onExitWithoutSaving = {
                    ChangeMonthlyPaymentsDirections.navigateToBack()
                },
                onClose = {
                    coroutineScope.launch { modalSheetState.hide() }
                }
            )
        }, sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    ) {

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                AppTopBar.TopBar(title = stringResource(R.string.title))
            },
            floatingActionButton = {},
            backgroundColor = Color.White
        ) { paddingValues ->
            val data = myData
            // myData was copied into a local val so this null check can smart-cast. Until card
            // data arrives, only the top bar is shown.
            if (data != null) {
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .verticalScroll(rememberScrollState())
                ) {
                    WarningBanner()

                    // The amounts are the strings from the card data. Each is sent unchanged to
                    // the view model through QuantityChangedIntent when its option is chosen.
                    MonthlyAmountOptions(
                        viewModel = viewModel,
                        currentMonthly = data.currentMonthly,
                        suggestedMonthly = data.suggestedMonthly,
                        minMonthly = data.minMonthly,
                        maxMonthly = data.maxMonthly,
                        isError = inputMonthlyError,
                        onSetChanges = { hasChanges = true }
                    )

                    TermsAndConditionsCheckbox(viewModel, data.termsAndConditions)

                    TotalSpentSummary(data.spent, data.tin, data.tae)

                    // enabled is the last EnabledState value seen, false until one arrives.
                    ActionCardSection(viewModel, cardId, enabled)
                }
            }
        }
    }
}

@Composable
private fun WarningBanner() {
    BannerText(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        icon = null,
        message = {
            Text(text = stringResource(R.string.attention))
        },
        containerColor = AppColors.color22,
        shape = RoundedCornerShape(3.dp)
    )
}


/**
 * A single activate button. A press sends the card id as a CardIntent, and the button is inert
 * while enabled is false.
 */
@Composable
private fun ActionCardSection(
    viewModel: MonthlyPaymentViewModel,
    cardId: String,
    enabled: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CustomButton(
            properties = ButtonProperties(
                text = stringResource(R.string.activate),
                level = ButtonType.L1,
                enabled = enabled
            ) {
                viewModel.processIntent(CardIntent(cardId))
            }
        )
    }
}

@Composable
private fun MonthlyAmountOptions(
    viewModel: MonthlyPaymentViewModel,
    currentMonthly: String,
    suggestedMonthly: String,
    minMonthly: String,
    maxMonthly: String,
    isError: Boolean,
    onSetChanges: () -> Unit
) {
    // Positions 0, 1 and 2 are the current, suggested and typed amount. It starts at 0, so the
    // current amount looks chosen, but no intent is sent for it until it is clicked.
    var selectedPosition by remember { mutableStateOf(0) }

    Text(
        text = stringResource(R.string.select_monthly),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        style = AppTypography.subtitleStyle
    )

    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
        RadioOptionRow(
            currentMonthly,
            "Mensualidad actual",
            selectedPosition == 0
        ) {
            // onSetChanges runs on every click before the view model is told, even when the row
            // was already selected.
            onSetChanges()
            selectedPosition = 0
            viewModel.processIntent(
                QuantityChangedIntent(currentMonthly)
            )
        }

        RadioOptionRow(
            suggestedMonthly,
            "Mensualidad sugerida",
            selectedPosition == 1
        ) {
            onSetChanges()
            selectedPosition = 1
            viewModel.processIntent(
                QuantityChangedIntent(suggestedMonthly)
            )
        }

        RadioOptionRow(
            "Otra mensualidad",
            "",
            selectedPosition == 2
        ) {
            onSetChanges()
            selectedPosition = 2
            // An empty quantity clears any amount picked earlier until the user types one.
            viewModel.processIntent(QuantityChangedIntent(""))
        }

        // The input exists only while option 2 is chosen. Leaving it discards the field's
        // remembered text, so coming back starts empty, which matches the empty intent sent above.
        if (selectedPosition == 2) {
            CustomMonthlyInput(
                viewModel, minMonthly, maxMonthly, isError
            )
        }

        Text(
            text = stringResource(R.string.suggested_minimum_monthly_installment),
            modifier = Modifier.padding(top = 12.dp),
            style = AppTypography.captionStyle, color = AppColors.color20
        )
    }
}

/**
 * Free-text amount field. Every keystroke's raw text is sent as QuantityChangedIntent with no
 * filtering or range check here. isError comes from the screen's effect flow.
 */
@Composable
private fun CustomMonthlyInput(
    viewModel: MonthlyPaymentViewModel,
    minMonthly: String,
    maxMonthly: String,
    isError: Boolean
) {
    var textCustomMonthlyInstallment by remember { mutableStateOf("") }

    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(
            text = stringResource(R.string.monthly_installment),
            style = AppTypography.labelTextStyle, color = AppColors.color20
        )
        BasicTextFieldFrame(
            properties = TextFieldProperties(
                text = textCustomMonthlyInstallment,
                placeholder = "",
                type = FieldSize.IconSlot(ButtonSize.M)
            ),
            options = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            uiMessage = if (!isError) {
                InfoMessage(
                    stringResource(
                        R.string.entry_limit_monthly_installment,
                        minMonthly,
                        maxMonthly
                    )
                )
            } else {
                ErrorMessage(
                    stringResource(
                        R.string.limit_monthly_installment_error,
                        minMonthly,
                        maxMonthly
                    )
                )
            },
            onValueChange = { textInput ->
                textCustomMonthlyInstallment = textInput.text
                viewModel.processIntent(
                    QuantityChangedIntent(textCustomMonthlyInstallment)
                )
            }
        )
    }
}

/**
 * Card-styled option row. The card and the radio button call the same onClick, so tapping either
 * one selects the row.
 */
@Composable
private fun RadioOptionRow(
    radioButtonText: String,
    optionText: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(4.dp)
    // Only the selected row gets the 2dp border.
    val modifier = if (isSelected) {
        Modifier
            .fillMaxWidth()
            .border(2.dp, AppColors.color1, shape)
            .clickable { onClick() }
    } else {
        Modifier
            .fillMaxWidth()
            .clickable { onClick() }
    }
    C4Card(modifier, 4.dp) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = isSelected,
                    onClick = { onClick() },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppColors.color1,
                        unselectedColor = Color.DarkGray,
                        disabledColor = Color.LightGray
                    )
                )
                Text(
                    text = radioButtonText,
                    style = AppTypography.regularStyle16
                )
            }

            // An empty optionText hides the second line, as happens for the typed-amount row.
            if (optionText.isNotEmpty()) {
                Text(
                    text = optionText,
                    style = AppTypography.bodySmallStyle,
                    modifier = Modifier.padding(bottom = 8.dp, start = 48.dp)
                )
            }
        }
    }
    // Padding on an empty Spacer gives it 8dp of height, which becomes the gap before the next row
    // in the caller's Column.
    Spacer(modifier = Modifier.padding(4.dp))
}

@Composable
private fun TotalSpentSummary(totalSpent: String, tin: String, tae: String) {
    // background comes after padding in the modifier chain, so the coloured area is inset 16dp on
    // each side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .background(AppColors.color30)
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = stringResource(R.string.you_will_pay),
                style = AppTypography.captionStyle
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the total all the leftover width, which pushes the rate text to
                // the end of the row.
                Text(
                    text = totalSpent,
                    style = AppTypography.titleStyle,
                    modifier = Modifier.weight(1f)
                )

                // Formats tin and tae into one string, and passes a second string formatted with
                // tae as the part to show in bold.
                BoldText(
                    text = stringResource(
                        R.string.tin_tae,
                        tin,
                        tae
                    ),
                    boldText = listOf(stringResource(R.string.tae_tin, tae)),
                    style = AppTypography.captionSmallStyle,
                    color = AppColors.color20
                )
            }
        }
    }
}

@Composable
private fun TermsAndConditionsCheckbox(
    viewModel: MonthlyPaymentViewModel,
    termsAndConditions: String
) {
    // rememberSaveable keeps the tick across configuration changes and activity recreation.
    var state by rememberSaveable { mutableStateOf(false) }

    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The callback's value is ignored. state is toggled, and the new value, read straight
            // after the write, is sent as CardCheckedIntent.
            Checkbox(
                checked = state,
                onCheckedChange = {
                    state = !state
                    viewModel.processIntent(CardCheckedIntent(state))
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = AppColors.color1, uncheckedColor = AppColors.color1
                )
            )

            LinkText(
                text = stringResource(R.string.read) + " " + stringResource(R.string.terms_and_conditions),
                boldText = emptyList(),
                linkText = stringResource(R.string.terms_and_conditions),
                color = Color.Black
            ) {
                // Only the terms_and_conditions part of the text is the link. It opens the terms
                // screen with the card's termsAndConditions string.
                ChangeMonthlyPaymentsDirections.navigateToTermsAndConditions(termsAndConditions)
            }
        }

        Text(
            text = stringResource(R.string.select_minimum_monthly_installment),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            style = AppTypography.captionSmallStyle
        )


    }

}
