/*
 * Renders the notification settings screen for one card and sends every user action to the view
 * model as a UiEvent through onIntent. CardScreen requests the card's settings once, then shows
 * either a loading dialog or PurchaseOptions, built from the current viewModel.state. Error
 * effects from viewModel.effect set a local errorType string, which opens GoToHomeDialog.
 * Dismissing that dialog resends the request that failed, and the go-home action finishes the
 * hosting Activity. PurchaseOptions stacks the titles, an optional success banner, the amount
 * card, three switch rows and a save button, and holds no settings state of its own.
 */
package app.notifications

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.flow.CollectFlowEffect
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.BasicTextFieldFrame
import app.ui3.ButtonProperties
import app.ui3.ButtonSize
import app.ui3.ButtonSlot
import app.ui3.CustomButton
import app.ui3.MessageDialog
import app.ui3.ResultStatus
import app.ui3.Spacers
import app.ui3.showBanner
import app.ui3.StyledCard
import app.ui3.TextFieldProperties
import app.ui3.Tier
import app.ui3.TitledCard
import app.ui3.UiMessage
import app.ui3.ToggleSwitch
import com.evverel.sfc.ResourceIds
import dialog.GoToHomeDialog

/**
 * Screen entry point.
 * 1. Calls `viewModel.onIntent(CardSelected(cardId))` **once** (`LaunchedEffect`).
 * 2. Renders a Scaffolded column with the options flags.
 * 3. Listens to `viewModel.effects` and shows an error dialog.
 */
@Composable
fun CardScreen(
    cardId: String,
    viewModel: NotificationsSettingsViewModel = hiltViewModel()
) {
    // Read again on each recomposition, and every flag passed to PurchaseOptions below comes from
    // this one snapshot.
    val uiState = viewModel.state
    var inputAmount = remember { mutableStateOf(uiState.inputAmountPurchases) }
    // An empty string means no dialog is shown. Only "getError" and "saveError" open it, and the
    // value also decides which request a dismissal resends. remember keeps the value across
    // recompositions but not across configuration changes.
    val errorType = remember { mutableStateOf("") }
    val context = LocalContext.current
    // This is null when the context is not an Activity, and then the go-home action does nothing
    // because of the safe call.
    val activity = context as? Activity

    // The Unit key makes the effect run once each time the screen enters composition, so
    // recompositions do not reload the settings.
    LaunchedEffect(key1 = Unit) {
        viewModel.onIntent(intent = UiEvent.CardSelected(cardId))
    }

    // While loading, MessageDialog replaces the whole form, so no toggle or amount can be changed
    // until the state stops loading.
    if(uiState.loading) {
        MessageDialog()
    } else {
        // The amount field shows uiState.inputAmountPurchases, not the local inputAmount, so typed
        // text appears only once the view model state reflects the AmountInput event. Each control
        // maps to its own event: the amount toggle sends CheckedChanged, foreign sends
        // SwitchChanged, online sends ToggleChanged and withdrawal sends OptionToggled. Save sends
        // CardIdChanged with the same cardId.
        PurchaseOptions(
            alertSuccess = uiState.alertSuccess,
            amountPurchases = uiState.amountPurchases,
            amount = uiState.inputAmountPurchases,
            errorInputAmountPurchases = uiState.errorInputAmountPurchases,
            foreignPurchases = uiState.foreignPurchases,
            onlinePurchases = uiState.onlinePurchases,
            withdrawal = uiState.withdrawal,
            buttonEnabled = uiState.buttonEnabled,
            onClickAmountPurchases = { viewModel.onIntent(intent = UiEvent.CheckedChanged(it))},
            onValueChangeAmountPurchases = { inputAmount.value = it; viewModel.onIntent(intent = UiEvent.AmountInput(it)) },
            onClickForeignPurchases = { viewModel.onIntent(intent = UiEvent.SwitchChanged(it))},
            onClickOnlinePurchases = { viewModel.onIntent(intent = UiEvent.ToggleChanged(it)) },
            onCLickWithdrawal = { viewModel.onIntent(intent = UiEvent.OptionToggled(it))},
            onClickSaveChanges = { viewModel.onIntent(intent = UiEvent.CardIdChanged(cardId = cardId)) }
        )
    }

    /**
     * Shows an error dialog; dismissing it retries the failed request
     */
    if(errorType.value == "getError" || errorType.value == "saveError") {
        // Dismissing the dialog retries the failed request. For example, errorType "getError"
        // sends CardSelected again and "saveError" sends CardIdChanged again. errorType is then
        // cleared, which hides the dialog, and a repeated failure emits a new effect that sets it
        // back.
        GoToHomeDialog(
            onDismissRequest = {
                when(errorType.value) {
                    "getError" -> {
                        viewModel.onIntent(intent = UiEvent.CardSelected(cardId))
                    }
                    "saveError" -> {
                        viewModel.onIntent(intent = UiEvent.CardIdChanged(cardId))
                    }
                }
                errorType.value = ""
            },
            onGoToHome = {activity?.finish()},
            title = stringResource(id = ResourceIds.errorDialogTitle),
            dismissText = stringResource(id = ResourceIds.errorDialogText),
            goHomeText = stringResource(id = ResourceIds.errorDialogButton)
        )
    }
    /**
     * Collects UI error effects and updates the error type
     */
    CollectFlowEffect(flow = viewModel.effect) { uiEffect ->
        when(uiEffect){
            is NavigationEvent.NavigateToGetNotificationsSettingsError -> {
                // A failed load maps to "getError" and a failed save to "saveError". Effects that
                // match neither branch leave errorType as it was.
                errorType.value = "getError"
            }
            is NavigationEvent.NavigateToSaveNotificationsSettingsError -> {
                errorType.value = "saveError"
            }
        }
    }
}


/**
 * Renders the scaffolded column.
 */
@Composable
fun PurchaseOptions(
    alertSuccess: Boolean,
    amountPurchases: Boolean,
    amount: String,
    errorInputAmountPurchases: Boolean,
    foreignPurchases: Boolean,
    onlinePurchases: Boolean,
    withdrawal: Boolean,
    buttonEnabled: Boolean,
    onClickAmountPurchases: (Boolean) -> Unit,
    onValueChangeAmountPurchases: (String) -> Unit,
    onClickForeignPurchases: (Boolean) -> Unit,
    onClickOnlinePurchases: (Boolean) -> Unit,
    onCLickWithdrawal: (Boolean) -> Unit,
    onClickSaveChanges: () -> Unit
) {
    // Scaffold's content padding is applied first, and system-bar insets are added on top of it.
    Scaffold(
        topBar = ResourceComposables.content
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .windowInsetsPadding(WindowInsets.systemBars)
        ) {
            Spacers.spacerHeight(16)
            Text(
                modifier = Modifier.Companion.padding(
                    start = 16.dp,
                    end = 16.dp
                ),
                text = stringResource(id = ResourceIds.settingsTitle),
                style = AppTypography.bodyMediumStyle
            )
            Spacers.spacerHeight(16)
            Text(
                modifier = Modifier.Companion.padding(
                    start = 16.dp,
                    end = 16.dp
                ),
                text = stringResource(id = ResourceIds.settingsDescription),
                style = AppTypography.regularStyle16,
                color = AppColors.color20
            )
            Spacers.spacerHeight(16)

            // The banner brings its own 16dp spacer, so the gap above the amount card stays the
            // same whether or not it is shown.
            if(alertSuccess) {
                SuccessBanner()
                Spacers.spacerHeight(16)
            }

            // The last two arguments are positional, so their order must stay onClick first and
            // then onValueChange to match PurchaseAmountField's parameters.
            PurchaseAmountField(
                checked = amountPurchases,
                text = stringResource(id = ResourceIds.amountPurchasesLabel),
                titleInput = stringResource(id = ResourceIds.amountPurchasesInputTitle),
                value = amount,
                isError = errorInputAmountPurchases,
                onClickAmountPurchases,
                onValueChangeAmountPurchases
            )
            Spacers.spacerHeight(16)
            PurchaseSwitchRow(
                text = stringResource(id = ResourceIds.foreignPurchasesLabel),
                checked = foreignPurchases,
                onClickForeignPurchases
            )
            Spacers.spacerHeight(16)
            PurchaseSwitchRow(
                text = stringResource(id = ResourceIds.onlinePurchasesLabel),
                checked = onlinePurchases,
                onClickOnlinePurchases
            )
            Spacers.spacerHeight(16)
            PurchaseSwitchRow(
                text = stringResource(id = ResourceIds.withdrawalLabel),
                checked = withdrawal,
                onClick = onCLickWithdrawal
            )
            // The weighted spacer takes up all leftover vertical space in the Column, which pushes
            // the save button toward the bottom edge.
            Spacer(modifier = Modifier.Companion.weight(1f))
            // The button is disabled whenever buttonEnabled is false. Saving is therefore gated
            // entirely by the view model's state.
            CustomButton(
                modifier = Modifier.Companion.padding(
                    start = 16.dp,
                    end = 16.dp
                ),
                properties = ButtonProperties(
                    text = stringResource(id = ResourceIds.saveChangesButton),
                    enabled = buttonEnabled,
                    level = Tier.L1,
                    onClick = { onClickSaveChanges() }
                )
            )
            Spacers.spacerHeight(16)

        }
    }
}

@Composable
private fun PurchaseSwitchRow(text: String, checked: Boolean, onClick: (Boolean) -> Unit) {
    // The label sits on the left and the switch on the right, separated by a weighted spacer.
    // onClick is handed straight to ToggleSwitch, so the Boolean it receives is whatever
    // ToggleSwitch reports.
    StyledCard(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp).fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text, style = AppTypography.regularStyle16)
            Spacer(modifier = Modifier.weight(1f))
            ToggleSwitch(checked = checked, onClick = onClick)
        }
    }
}
@Composable
private fun PurchaseAmountField(
    checked: Boolean,
    text: String,
    titleInput: String,
    value: String,
    isError: Boolean,
    onClick: (Boolean) -> Unit,
    onValueChange: (String) -> Unit
) {
    // Uses the same header row as PurchaseSwitchRow, followed by a caption and a numeric text
    // field. The field is shown whether or not the toggle is checked.
    StyledCard(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp).fillMaxWidth()
    ) {
        Column {
            Row(
                modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = text, style = AppTypography.regularStyle16)
                Spacer(modifier = Modifier.weight(1f))
                ToggleSwitch(checked = checked, onClick = onClick)
            }

            Text(text = titleInput, style = AppTypography.captionSmallStyle )

            Spacers.spacerHeight(4)

            // The keyboard is set to numeric input with a Done action. Any validation of the
            // entered text happens outside this composable, and its result arrives here only as
            // isError.
            BasicTextFieldFrame(
                properties = TextFieldProperties(
                    text = value,
                    placeholder = "Ej. 200 €",
                    type = ButtonSlot.IconSlot(
                        size = ButtonSize.M
                    )
                ),
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                uiMessage = if (isError) UiMessage.ErrorMessage(stringResource(id = ResourceIds.amountPurchasesInputError)) else UiMessage.HiddenMessage,
                onValueChange = { onValueChange(it.text)}
            )
        }
    }
}
@Composable
private fun SuccessBanner() {
    // zIndex(1f) draws the banner above any sibling it overlaps, and the empty trailing lambda
    // gives the card no extra content.
    showBanner(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp).zIndex(1f),
        properties = TitledCard(
            titleText = stringResource(id = ResourceIds.successBannerTitle)
        ) {},
        status = ResultStatus.SUCCESS
    )
}
