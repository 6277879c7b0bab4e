/*
 * Compose screens for six card-settings destinations: payment method, scheduled purchases, the two
 * financial permissions, statements and statement history. Each screen reads its arguments through
 * routeArgs, takes a Hilt view model, sends a first intent in a LaunchedEffect keyed on the view
 * model, and collects the view model's state. A second LaunchedEffect, keyed on that state, turns
 * states meaning done or failed into navigation through the Directions objects. The body draws
 * everything else inside RouteScreen. Rows use selectable or toggleable so that the whole row
 * takes the click, and the inner control gets a null callback.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.evverel.sfc.R
import com.evverel.sfc.feature.changepaymentmethod.ChangePaymentMethodViewModel
import com.evverel.sfc.feature.changepaymentmethod.CardSettingsIntent as PaymentMethodIntent
import com.evverel.sfc.feature.changepaymentmethod.CardSettingsState as PaymentMethodState
import com.evverel.sfc.feature.schedulepurchases.SchedulePurchasesViewModel
import com.evverel.sfc.feature.extracts.list.ExtractsViewModel
import androidx.core.os.BundleCompat
import com.evverel.core.view.util.parcel.CardParcel
import com.evverel.sfc.feature.extracts.history.ExtractHistoryIntent
import com.evverel.sfc.feature.extracts.history.ExtractHistoryState
import com.evverel.sfc.feature.extracts.history.ExtractHistoryViewModel
import com.evverel.sfc.feature.extracts.list.CardSettingsIntent as ExtractsIntent
import com.evverel.sfc.feature.extracts.list.CardSettingsState as ExtractsState
import com.evverel.sfc.feature.financialpermission.second.SecondFinancialPermissionViewModel
import com.evverel.sfc.feature.financialpermission.first.FirstFinancialPermissionViewModel
import com.evverel.sfc.feature.financialpermission.first.CardSettingsIntent as FirstPermissionIntent
import com.evverel.sfc.feature.financialpermission.first.CardSettingsState as FirstPermissionState
import com.evverel.sfc.feature.financialpermission.second.CardSettingsIntent as PermissionIntent
import com.evverel.sfc.feature.financialpermission.second.CardSettingsState as PermissionState
import com.evverel.sfc.feature.schedulepurchases.CardSettingsIntent as ScheduleIntent
import com.evverel.sfc.feature.schedulepurchases.CardSettingsState as ScheduleState

// The labels the payment method view model tells apart ("Fin de mes", "Contado"); any other label is the other choice.
private const val END_OF_MONTH = "Fin de mes"
/**
 * These strings serve both as the radio values compared with term and type and as the values sent
 * to the view model in RefreshExtracts and OpenExtract.
 */
private const val IMMEDIATE = "Inmediato"
private const val CASH = "Contado"
private const val CREDIT = "Credito"

/**
 * A radio row at least 48dp tall. The whole row takes the click through selectable, so the
 * RadioButton gets a null onClick and only shows the selection.
 */
@Composable
private fun Choice(label: Int, selected: Boolean, onSelect: () -> Unit) {
    Row(Modifier.heightIn(min = 48.dp).selectable(selected = selected, onClick = onSelect), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = null)
        Text(stringResource(label))
    }
}

/** The card's payment methods (debit line term, purchases outside the credit line), changed once the conditions are accepted. */
@Composable
internal fun ChangePaymentMethodScreen(bundle: Bundle) {
    // Arguments come from the back stack entry, or from bundle at the graph's start. A missing
    // card id becomes an empty string rather than null.
    val args = routeArgs(bundle)
    val cardId = args.getString(CARD_ID_KEY).orEmpty()
    val viewModel = hiltViewModel<ChangePaymentMethodViewModel>()
    val state by viewModel.state.collectAsState()
    // term and type start as null, so no radio is selected until the view model's LoadingState
    // fills them.
    var term by remember { mutableStateOf<String?>(null) }
    var type by remember { mutableStateOf<String?>(null) }
    // accepted mirrors the conditions checkbox, but only the view model's ErrorState writes it. A
    // tap sends ClearExtracts, and the box changes only when that state comes back.
    var accepted by remember { mutableStateOf(false) }
    // Keyed on the view model, this sends HomeIntent with the card id once per view model
    // instance, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.handleIntent(PaymentMethodIntent.HomeIntent(cardId)) }
    // Keyed on state, this effect restarts for each new state value that is not equal to the last
    // one, and maps it to local fields or to navigation.
    LaunchedEffect(state) {
        when (val current = state) {
            // The backend's codes: debit_eom / debit_imm, debit / credit.
            is PaymentMethodState.LoadingState -> {
                // Only "debit_eom" counts as end of month; "debit_imm" or any other code shows as
                // immediate. Likewise only "debit" shows as cash, and "credit" or anything else
                // shows as credit.
                term = if (current.paymentTerm == "debit_eom") END_OF_MONTH else IMMEDIATE
                type = if (current.cardType == "debit") CASH else CREDIT
            }
            is PaymentMethodState.ErrorState -> accepted = current.error
            is PaymentMethodState.ActivatingState ->
                ChangePaymentMethodDirections.navigateToChangePaymentMethodSuccess(current.paymentTerm, current.cardType)
            else -> Unit
        }
    }
    // No keys are passed, so RouteScreen prints no argument values, only the title, this content
    // and the back button.
    RouteScreen(R.string.sfc_route_change_payment_method, args, onBack = ChangePaymentMethodDirections::navigateToBack) {
        Text(stringResource(R.string.sfc_cpm_debit_title))
        // Each pair is a radio value and its label resource. A tap sets term locally at once and
        // sends the value to the view model in RefreshExtracts.
        listOf(END_OF_MONTH to R.string.sfc_cpm_end_of_month, IMMEDIATE to R.string.sfc_cpm_immediate).forEach { (value, label) ->
            Choice(label, term == value) { term = value; viewModel.handleIntent(PaymentMethodIntent.RefreshExtracts(value)) }
        }
        Text(stringResource(R.string.sfc_cpm_outside_title))
        // The purchases-outside choice follows the same pattern, sent as OpenExtract.
        listOf(CASH to R.string.sfc_cpm_cash, CREDIT to R.string.sfc_cpm_credit).forEach { (value, label) ->
            Choice(label, type == value) { type = value; viewModel.handleIntent(PaymentMethodIntent.OpenExtract(value)) }
        }
        // The row toggles through toggleable and sends ClearExtracts with the new value. The
        // Checkbox has a null callback, so it only draws accepted.
        Row(Modifier.heightIn(min = 48.dp).toggleable(value = accepted, onValueChange = { viewModel.handleIntent(PaymentMethodIntent.ClearExtracts(it)) }),
            verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = accepted, onCheckedChange = null)
            Text(stringResource(R.string.sfc_cpm_conditions))
        }
        // Loaded shows a spinner in place of the confirm button. AcceptedState shows a failure
        // text with a retry that resends the intent it holds. Every other state shows the confirm
        // button, which stays disabled until accepted is true. Confirm sends
        // AcceptConditionsIntent with the card id, and the success screen opens from the effect
        // above once ActivatingState arrives.
        when (val current = state) {
            PaymentMethodState.Loaded -> CircularProgressIndicator()
            is PaymentMethodState.AcceptedState -> {
                Text(stringResource(R.string.sfc_cpm_failed))
                Button(onClick = { viewModel.handleIntent(current.intent) }) { Text(stringResource(R.string.sfc_route_retry)) }
            }
            else -> Button(enabled = accepted, onClick = { viewModel.handleIntent(PaymentMethodIntent.AcceptConditionsIntent(cardId)) }) {
                Text(stringResource(R.string.sfc_cpm_confirm))
            }
        }
    }
}

/** Scheduled purchases of the card: cash withdrawal, scheduled purchases and their amount, as the backend holds them. */
@Composable
internal fun SchedulePurchasesScreen(bundle: Bundle) {
    // This screen opens the same way as the payment method screen: the card id, or an empty string
    // when the arguments lack it.
    val args = routeArgs(bundle)
    val cardId = args.getString(CARD_ID_KEY).orEmpty()
    val viewModel = hiltViewModel<SchedulePurchasesViewModel>()
    val state by viewModel.state.collectAsState()
    // loaded keeps the last Loaded state, so the limits, placeholder and info link stay on screen
    // while later states such as ActivatingState or ErrorState replace state.
    var loaded by remember { mutableStateOf<ScheduleState.Loaded?>(null) }
    var withdrawal by remember { mutableStateOf(false) }
    var programmed by remember { mutableStateOf(false) }
    // The amount starts empty; the backend's amount appears only as the field's placeholder.
    var amount by remember { mutableStateOf("") }
    LaunchedEffect(viewModel) { viewModel.handleIntent(ScheduleIntent.AcceptConditionsIntent(cardId)) }
    LaunchedEffect(state) {
        when (val current = state) {
            is ScheduleState.Loaded -> {
                loaded = current
                // withdrawal starts from isWithdrawalEnable and programmed from isEnabled, and any
                // later Loaded overwrites edits made before it.
                withdrawal = current.isWithdrawalEnable
                programmed = current.isEnabled
            }
            // Per the contract, LoadingState means the save succeeded, so it opens the success
            // screen.
            ScheduleState.LoadingState -> SchedulePurchasesDirections.navigateToSchedulePurchasesSuccess()
            else -> Unit
        }
    }
    RouteScreen(R.string.sfc_route_schedule_purchases, args, onBack = SchedulePurchasesDirections::navigateToBack) {
        // Nothing editable shows before the first Loaded arrives.
        loaded?.let { info ->
            Row(Modifier.heightIn(min = 48.dp).toggleable(value = withdrawal, onValueChange = { withdrawal = it }), verticalAlignment = Alignment.CenterVertically) {
                Switch(checked = withdrawal, onCheckedChange = null)
                Text(stringResource(R.string.sfc_sp_withdrawal))
            }
            // The scheduled purchases switch shows only when isProgrammingReceiptsAllowed is true.
            // programmed is still seeded from isEnabled either way, so the amount field below can
            // show without the switch.
            if (info.isProgrammingReceiptsAllowed) {
                Row(Modifier.heightIn(min = 48.dp).toggleable(value = programmed, onValueChange = { programmed = it }), verticalAlignment = Alignment.CenterVertically) {
                    Switch(checked = programmed, onCheckedChange = null)
                    Text(stringResource(R.string.sfc_sp_programmed))
                }
            }
            // The amount field and its limits show only while programmed is on. The typed text is
            // not checked here; the contract describes ErrorState as the view model's answer for a
            // non-numeric amount.
            if (programmed) {
                OutlinedTextField(value = amount, onValueChange = { amount = it },
                    label = { Text(stringResource(R.string.sfc_sp_amount)) }, placeholder = { Text(info.amount) })
                // minValue and maxValue fill the limits string resource as its two format
                // arguments.
                Text(stringResource(R.string.sfc_sp_limits, info.minValue, info.maxValue))
            }
            // The info link opens the web view with the backend's infoUrl and the card id.
            TextButton(onClick = { SchedulePurchasesDirections.navigateToWebView(info.infoUrl, cardId) }) {
                Text(stringResource(R.string.sfc_sp_info))
            }
        }
        // The status area under the form shows a spinner while a read or save runs, an
        // invalid-amount text, or a failure text with a retry that resends the stored intent.
        // Loaded and LoadingState add nothing here.
        when (val current = state) {
            ScheduleState.ActivatingState -> CircularProgressIndicator()
            is ScheduleState.ErrorState -> Text(stringResource(R.string.sfc_sp_invalid_amount))
            is ScheduleState.AcceptedState -> {
                Text(stringResource(R.string.sfc_sp_failed))
                Button(onClick = { viewModel.handleIntent(current.intent) }) { Text(stringResource(R.string.sfc_route_retry)) }
            }
            else -> Unit
        }
        // Save appears only after a Loaded and sends the current edits by position: withdrawal
        // fills isRecurring, programmed fills hasAmount, and the amount text goes in unchanged.
        if (loaded != null) {
            Button(onClick = { viewModel.handleIntent(ScheduleIntent.HomeIntent(cardId, withdrawal, programmed, amount)) }) {
                Text(stringResource(R.string.sfc_sp_save))
            }
        }
    }
}

/** The second financial permission: the profile's financial data conditions, ticked and accepted before signing in to the section. */
@Composable
internal fun FinancialPermissionUpapScreen() {
    val viewModel = hiltViewModel<SecondFinancialPermissionViewModel>()
    val state by viewModel.state.collectAsState()
    // This sends HomeIntent once per view model to load the conditions.
    LaunchedEffect(viewModel) { viewModel.handleIntent(PermissionIntent.HomeIntent) }
    LaunchedEffect(state) {
        // AcceptedState moves on to the pass login screen and ErrorState to the error screen. Both
        // fire from this effect, not from the drawing below.
        when (state) {
            PermissionState.AcceptedState -> SecondFinancialPermissionDirections.navigateToPassLoginScreen()
            PermissionState.ErrorState -> SecondFinancialPermissionDirections.navigateToSecondFinancialPermissionError()
            else -> Unit
        }
    }
    // An empty Bundle with no keys means RouteScreen prints only the title, this content and the
    // back button.
    RouteScreen(R.string.sfc_route_financial_permission_upap, Bundle(), onBack = SecondFinancialPermissionDirections::navigateToBack) {
        // Only ActivatingState draws the conditions. Every other state, including AcceptedState
        // and ErrorState while their navigation runs, shows a spinner.
        when (val current = state) {
            is PermissionState.ActivatingState -> {
                // Each box draws item.selected from the state, not a local copy. A tick therefore
                // appears only after the view model answers RefreshExtracts, carrying that
                // position and the new value, with a new ActivatingState.
                current.items.forEachIndexed { position, item ->
                    Row(Modifier.heightIn(min = 48.dp).toggleable(value = item.selected, onValueChange = { viewModel.handleIntent(PermissionIntent.RefreshExtracts(position, it)) }),
                        verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = item.selected, onCheckedChange = null)
                        Text(item.title)
                    }
                }
                // Accept is enabled only when the state reports allChecked.
                Button(enabled = current.allChecked, onClick = { viewModel.handleIntent(PermissionIntent.AcceptConditionsIntent) }) {
                    Text(stringResource(R.string.sfc_fp_accept))
                }
                // Reject opens a bottom sheet instead of sending an intent.
                TextButton(onClick = SecondFinancialPermissionDirections::navigateToRejectSecondFinancialPermissionBottomSheet) {
                    Text(stringResource(R.string.sfc_fp_reject))
                }
            }
            else -> CircularProgressIndicator()
        }
    }
}

/** The first financial permission: the use of the customer's financial data, ticked and accepted, then the second one. */
@Composable
internal fun FinancialPermissionScreen() {
    val viewModel = hiltViewModel<FirstFinancialPermissionViewModel>()
    val state by viewModel.state.collectAsState()
    // This sends HomeIntent once per view model to load the condition.
    LaunchedEffect(viewModel) { viewModel.handleIntent(FirstPermissionIntent.HomeIntent) }
    LaunchedEffect(state) {
        // Per the contract's comments, LoadingState means the permission was accepted, so it opens
        // the second permission screen. Loaded means the permission could not be asked for or
        // saved, so it opens the error screen.
        when (state) {
            FirstPermissionState.LoadingState -> FirstFinancialPermissionDirections.navigateToSecondFinancialPermissionScreen()
            FirstPermissionState.Loaded -> FirstFinancialPermissionDirections.navigateToFinancialPermissionError()
            else -> Unit
        }
    }
    RouteScreen(R.string.sfc_route_financial_permission, Bundle(), onBack = FirstFinancialPermissionDirections::navigateToBack) {
        // AcceptedState carries the conditions and draws them, and ErrorState draws a retry.
        // ActivatingState, LoadingState and Loaded show a spinner.
        when (val current = state) {
            is FirstPermissionState.AcceptedState -> {
                // As in the second permission, a box changes only when the view model emits a new
                // AcceptedState for the index and value sent.
                current.items.forEachIndexed { index, item ->
                    Row(Modifier.heightIn(min = 48.dp).toggleable(value = item.selected, onValueChange = { viewModel.handleIntent(FirstPermissionIntent.RefreshExtracts(index, it)) }),
                        verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = item.selected, onCheckedChange = null)
                        Text(item.title)
                    }
                }
                // detailsUrl defaults to an empty string in AcceptedState and is passed on as it
                // is.
                TextButton(onClick = { FirstFinancialPermissionDirections.navigateToFinancialPermissionPlusInfo(current.detailsUrl) }) {
                    Text(stringResource(R.string.sfc_sp_info))
                }
                // Accept is enabled only when the state reports allSelected.
                Button(enabled = current.allSelected, onClick = { viewModel.handleIntent(FirstPermissionIntent.AcceptConditionsIntent) }) {
                    Text(stringResource(R.string.sfc_fp_accept))
                }
                TextButton(onClick = FirstFinancialPermissionDirections::navigateToRejectFinancialPermissionBottomSheet) {
                    Text(stringResource(R.string.sfc_fp_reject))
                }
            }
            is FirstPermissionState.ErrorState -> {
                Text(stringResource(R.string.sfc_route_financial_permission_error))
                // Retry resends the intent the failed state kept, for example
                // AcceptConditionsIntent after a failed acceptance.
                Button(onClick = { viewModel.handleIntent(current.intent) }) { Text(stringResource(R.string.sfc_route_retry)) }
            }
            else -> CircularProgressIndicator()
        }
    }
}

/** The card's statements (period and total) from the card API, and the way to the earlier ones. */
@Composable
internal fun ExtractsScreen(bundle: Bundle) {
    val args = routeArgs(bundle)
    val cardId = args.getString(CARD_ID_KEY).orEmpty()
    val viewModel = hiltViewModel<ExtractsViewModel>()
    val state by viewModel.state.collectAsState()
    // In this contract, AcceptConditionsIntent with the card id is the load request, sent once per
    // view model.
    LaunchedEffect(viewModel) { viewModel.handleIntent(ExtractsIntent.AcceptConditionsIntent(cardId)) }
    // PREVIOUS_SCREEN_KEY is passed as a key, so RouteScreen prints that argument's value under
    // the title when it is present.
    RouteScreen(R.string.sfc_route_extracts, args, PREVIOUS_SCREEN_KEY, onBack = ExtractsDirections::navigateToBack) {
        // Loaded draws the statements, and AcceptedState, which here is the failed request, draws
        // a retry. Every other state, including Preview and FileReady, shows a spinner.
        when (val current = state) {
            is ExtractsState.Loaded -> {
                // card is the archived Card whose id equals the argument. When none matches, no
                // statement gets an options button.
                val card = current.archived.firstOrNull { it.id == cardId }
                current.extracts.forEach { extract ->
                    Text(stringResource(R.string.sfc_ex_period, extract.startDate, extract.endDate))
                    Text(extract.amountTotal)
                    // A statement's options: its movements, by debit and credit when it holds both amounts.
                    card?.let {
                        // Credit "120" with debit "" gives type "credit", and credit "" with debit
                        // "45" gives "debit". When both amounts are set, or both are empty, type
                        // is empty. The first argument is true only when both are set, as with
                        // "120" and "45".
                        TextButton(onClick = {
                            val type = when {
                                extract.amountCredit.isNotEmpty() && extract.amountDebit.isEmpty() -> "credit"
                                extract.amountCredit.isEmpty() && extract.amountDebit.isNotEmpty() -> "debit"
                                else -> ""
                            }
                            ExtractsDirections.navigateToExtractsBottomSheet(extract.amountCredit.isNotEmpty() && extract.amountDebit.isNotEmpty(),
                                type, it, extract.startDate, extract.endDate, extract.amountTotal)
                        }) { Text(stringResource(R.string.sfc_ex_options)) }
                    }
                }
                // The history link needs the card's position in archived. When the id is absent,
                // index is -1 and the link stays hidden.
                val index = current.archived.indexOfFirst { it.id == cardId }
                if (index >= 0) {
                    // The whole archived list goes along with the index, and the history screen
                    // below looks up its card from a list and an index in its arguments.
                    TextButton(onClick = { ExtractsDirections.navigateToExtractHistoryScreen(current.archived, index) }) {
                        Text(stringResource(R.string.sfc_ex_history))
                    }
                }
            }
            is ExtractsState.AcceptedState -> {
                // Retry resends the intent this state holds.
                Text(stringResource(R.string.sfc_ex_failed))
                Button(onClick = { viewModel.handleIntent(current.intent) }) { Text(stringResource(R.string.sfc_route_retry)) }
            }
            else -> CircularProgressIndicator()
        }
    }
}

/** The earlier statements of the chosen card (of the cards the statements screen handed over), by year. */
@Composable
internal fun ExtractsHistoryScreen(bundle: Bundle) {
    val args = routeArgs(bundle)
    // A missing card list becomes an empty list.
    val cards = BundleCompat.getParcelableArrayList(args, CARDS_KEY, CardParcel::class.java).orEmpty()
    // getInt gives 0 when the index key is absent. An index outside the list, or an empty list,
    // gives an empty card id. With three cards and index 1, for example, the second card's id is
    // used.
    val cardId = cards.getOrNull(args.getInt(CARD_INDEX_KEY))?.id.orEmpty()
    val viewModel = hiltViewModel<ExtractHistoryViewModel>()
    val state by viewModel.state.collectAsState()
    // CardIdChanged, not RefreshExtracts, is the first intent; it is sent once per view model with
    // the id.
    LaunchedEffect(viewModel) { viewModel.handleIntent(ExtractHistoryIntent.CardIdChanged(cardId)) }
    RouteScreen(R.string.sfc_route_extracts_history, args, onBack = ExtractsHistoryDirections::navigateToBack) {
        // Only Loaded, ErrorState and Loading draw anything. Empty, Message, Detail, FilterChanged
        // and FileReady leave the area blank.
        when (val current = state) {
            is ExtractHistoryState.Loaded -> current.history.forEach { year ->
                Text(year.year)
                // Each year lists its periods by month and date range, in the order the state
                // holds them.
                year.extract.forEach { period ->
                    Text(period.currentMonth)
                    Text(period.rangeDate)
                }
            }
            is ExtractHistoryState.ErrorState -> {
                Text(stringResource(R.string.sfc_ex_failed))
                // Retry resends the intent the failed state kept.
                Button(onClick = { viewModel.handleIntent(current.intent) }) { Text(stringResource(R.string.sfc_route_retry)) }
            }
            ExtractHistoryState.Loading -> CircularProgressIndicator()
            else -> Unit
        }
    }
}
