/*
 * Draws the first financial-permission step. It asks the view model to load the profile, then
 * checks state2 on each recomposition. A SyriLinState copies the condition list, checkbox value
 * and plus-info URL into remembered local state, so the conditions screen keeps showing them while
 * other states are active. EmptyState and ClosedState navigate inside effects keyed on the state.
 * CurrentIntentState shows a dialog that either resends the stored intent or finishes the
 * activity, and DefaultState shows a message dialog. Actions on the conditions screen go back as
 * view-model intents or as direct navigation calls.
 */
package app.consent.state

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.finance.conditions.ConditionsScreen
import app.finance.conditions.Step
import app.ui3.MessageDialog
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.FirstFinancialPermissionDirections
import dialog.GoToHomeDialog

@Composable
internal fun PermissionScreen(
    viewModel: FirstFinancialPermissionViewModel = hiltViewModel(),
) {
    // Remembered list state, set from SyriLinState and kept while other states show
    var syriLin by remember { mutableStateOf(listOf<FinancialConditionModel>()) }
    // Starts empty, so the plus-info link has no URL until a SyriLinState arrives.
    var urlPlusInfo by remember { mutableStateOf("") }
    val condition = remember { mutableStateOf(false) }
    // Keyed on Unit, so the load intent is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onIntent(FirstFinancialPermissionIntent.LoadProfileIntent)
    }
    if (viewModel.state2 is ConsentState.DefaultState) {
        MessageDialog()
    }

    if (viewModel.state2 is ConsentState.SyriLinState) {
        viewModel.state2.run {
            // The is-check above does not narrow `this` inside run, so each field needs an
            // explicit cast.
            syriLin = (this as ConsentState.SyriLinState).syriLin
            condition.value = (this as ConsentState.SyriLinState).isSyriLinAccepted
            urlPlusInfo = (this as ConsentState.SyriLinState).urlPlusInfo
        }
    }
    if (viewModel.state2 is ConsentState.EmptyState) {
        // Navigation runs in an effect keyed on the state, so it fires once each time this
        // state is entered.
        LaunchedEffect(viewModel.state2) {
            FirstFinancialPermissionDirections.navigateToSecondFinancialPermissionScreen()
        }
    }
    if (viewModel.state2 is ConsentState.ClosedState) {
        LaunchedEffect(viewModel.state2) {
            FirstFinancialPermissionDirections.navigateToFinancialPermissionError()
        }
    }
    if (viewModel.state2 is ConsentState.CurrentIntentState) {
        val current = viewModel.state2
        // as? gives null when the context is not an Activity, and the negative action then does
        // nothing.
        val activity = LocalContext.current as? Activity
        GoToHomeDialog(
            onPositive = {
                viewModel.onIntent((current as ConsentState.CurrentIntentState).currentIntent)
            },
            onNegative = { activity?.finish() }
        )
    }
    val title = stringResource(id = ResourceIds.financialPermissionTitle)
    // Drawn in every state, together with any dialog, using the last copied values: an empty list,
    // unchecked and an empty URL before the first SyriLinState.
    ConditionsScreen.financialScreen(
        step = Step.FIRST,
        title = title,
        syriLin = syriLin,
        isChecked = condition.value,
        updateCheck = { clourse, accepted ->
            viewModel.onIntent(FirstFinancialPermissionIntent.ToggleConditionIntent(clourse, accepted))
        },
        onConfirmClick = {
            viewModel.onIntent(FirstFinancialPermissionIntent.ConfirmIntent)
        },
        onRejectClick = { FirstFinancialPermissionDirections.navigateToRejectFinancialPermissionBottomSheet() },
        onFiPlusInfoClick = {
            FirstFinancialPermissionDirections.navigateToFinancialPermissionPlusInfo(urlPlusInfo)
        },
    )
}
